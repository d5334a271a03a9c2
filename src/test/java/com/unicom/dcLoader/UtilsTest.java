/*
 * Robolectric tests of the Utils loader. Each test starts from a fresh singleton, calls initSDK
 * and drains the main looper, because init and pay results are posted there. It then checks the
 * recorded callback strings, isInit, toasts and the sdk_load_info preferences that point loading
 * at an update folder. UniPay.setPaid selects the payment outcome. Because it and Build.CPU_ABI
 * are static, the @After hook resets both so nothing leaks into the next test.
 */
package com.unicom.dcLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;

import com.unipay.unipay_sdk.UniPay;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

// The app (src/test/app) carries the billing SDK's files as assets, with a host library as the native one.
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final List<String> results = new ArrayList<String>();
	private final String abi = Build.CPU_ABI;
	private Utils loader;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void newLoader() {
		// Clearing the static singleton makes getInstances build a new loader, so no test sees
		// another's init state.
		ReflectionHelpers.setStaticField(Utils.class, "instances", null);
		loader = Utils.getInstances();
	}

	@After
	public void unpaid() {
		UniPay.setPaid(false);
		ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", abi);
	}

	private void pay(String paycode) {
		// Every callback is recorded as code:result:msg. The second argument is the paycode
		// prefixed with t.
		loader.pay(app, "t" + paycode, paycode, "item", "", "100", "1", "1", "ch",
				(code, result, msg) -> results.add(code + ":" + result + ":" + msg));
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void payBeforeInitFailsAsNotInitialised() {
		pay("001");
		// Before init the callback arrives at once, with no idle needed, and its code is empty.
		assertEquals(Arrays.asList(":" + Utils.FAILED + ":SDK尚未初始化完成"), results);
	}

	@Test
	public void payAfterInitIsUnpaid() {
		loader.initSDK(app, 0);
		// Init completes only when the main looper runs its posted work, so isInit is checked
		// after idle.
		idle();
		assertTrue(loader.isInit());
		pay("001");
		pay("002");
		idle();
		assertEquals(Arrays.asList("001:" + Utils.FAILED + ":支付失败", "002:" + Utils.FAILED + ":支付失败"), results);
	}

	@Test
	public void payIsPaidWhenTheServiceSaysSo() {
		UniPay.setPaid(true);
		loader.initSDK(app, 0);
		idle();
		pay("001");
		pay("002");
		idle();
		assertEquals(Arrays.asList("001:" + Utils.SUCCESS + ":支付成功", "002:" + Utils.SUCCESS + ":支付成功"), results);
	}

	@Test
	public void initFailsWithoutTheSdkFilesOfTheCpu() {
		ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "x86_64"); // the app ships no *.dat.x86
		// With no files for that CPU, init reports through a toast rather than a callback.
		loader.initSDK(app, 0);
		idle();
		assertFalse(loader.isInit());
		assertEquals("sdk初始化失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void brokenUpdateFallsBackToTheAppsFiles() throws Exception {
		File update = tmp.newFolder();
		// An empty update folder: init must still succeed from the app's assets. It must reset
		// sdk_loadpath to an empty string and extract the app's library as libcuextend_test.so.
		loadInfo().edit().putString("sdk_loadpath", update.getPath()).commit();
		loader.initSDK(app, 0);
		idle();
		assertTrue(loader.isInit());
		assertEquals("", loadInfo().getString("sdk_loadpath", null));
		assertTrue(new File(app.getFilesDir(), "libcuextend_test.so").isFile());
	}

	@Test
	public void updateIsLoadedInPlaceOfTheAppsFiles() throws Exception {
		File update = tmp.newFolder();
		try (InputStream lib = app.getAssets().open("libcuextend_test.dat")) {
			Files.copy(lib, new File(update, "libcuextend_new.dat").toPath());
		}
		// The update holds a library under a new name plus the four SDK files. The loader must
		// record the folder as sdk_currentloadpath and extract libcuextend_new.so instead of the
		// app's library.
		for (String name : new String[] { "classes.jar", "custom.dat", "dynamic.dat", "v.dat" }) {
			Files.write(new File(update, name).toPath(), name.getBytes());
		}
		loadInfo().edit().putString("sdk_loadpath", update.getPath()).commit();
		loader.initSDK(app, 0);
		idle();
		assertTrue(loader.isInit());
		assertEquals(update.getPath(), loadInfo().getString("sdk_currentloadpath", null));
		assertTrue(new File(app.getFilesDir(), "libcuextend_new.so").isFile());
		assertFalse(new File(app.getFilesDir(), "libcuextend_test.so").exists());
	}

	@Test
	public void selfSafeSdkPaysThroughItsBridge() throws Exception {
		// selectsdk "1" picks the self-safe SDK, and the checks expect currentsdk then stored as
		// the int 1.
		app.getSharedPreferences("unicomsdk", Context.MODE_PRIVATE).edit().putString("selectsdk", "1").commit();
		initSelfSafe(() -> {
			assertEquals(1, app.getSharedPreferences("unicomsdk", Context.MODE_PRIVATE).getInt("currentsdk", -1));
			pay("001");
			idle();
			assertEquals(Arrays.asList("001:" + Utils.FAILED + ":支付失败"), results);
		});
	}

	@Test
	public void selfSafeSdkFromABrokenUpdatePaysThroughItsBridge() throws Exception {
		app.getSharedPreferences("unicomsdk", Context.MODE_PRIVATE).edit().putString("selectsdk", "1").commit();
		File update = tmp.newFolder(); // the SDK's files, but not the bridge's library
		try (InputStream lib = app.getAssets().open("libcuextend_test.dat")) {
			Files.copy(lib, new File(update, "libcuextend_new.dat").toPath());
		}
		for (String name : new String[] { "custom.dat", "dynamic.dat", "v.dat" }) {
			Files.write(new File(update, name).toPath(), name.getBytes());
		}
		// This path ends in a slash, unlike the other update tests, and must still be cleared to
		// an empty string.
		loadInfo().edit().putString("sdk_loadpath", update.getPath() + "/").commit();
		initSelfSafe(() -> {
			assertEquals("", loadInfo().getString("sdk_loadpath", null));
			pay("001");
			idle();
			assertEquals(Arrays.asList("001:" + Utils.FAILED + ":支付失败"), results);
		});
	}

	/** Inits the self-safe SDK, whose bridge the loader puts in a fixed place, then runs the checks. */
	private void initSelfSafe(Runnable checks) throws Exception {
		File data = new File("/data");
		// madeData records whether /data was absent, so cleanup removes /data and /data/data only
		// when this run made them.
		boolean madeData = !data.exists();
		File libs = new File("/data/data/" + app.getPackageName());
		try {
			loader.initSDK(app, 0);
			// the bridge loads on a thread of its own, then posts the init
			for (int i = 0; i < 500 && !(loader.isInit() && !shadowOf(Looper.getMainLooper()).isIdle()); i++) {
				// Up to 500 polls of 10 ms, about five seconds, until isInit is true and the
				// looper holds pending work; idle then runs the posted init.
				Thread.sleep(10);
			}
			idle();
			assertTrue(loader.isInit());
			assertTrue(new File(libs, ".ulibs/libunicomsdk.so").isFile());
			checks.run();
		} finally {
			// Deleted leaf first, because File.delete removes only empty directories: the library,
			// then .ulibs, then the package folder.
			new File(libs, ".ulibs/libunicomsdk.so").delete();
			new File(libs, ".ulibs").delete();
			libs.delete();
			if (madeData) {
				new File(data, "data").delete();
				data.delete();
			}
		}
	}

	private SharedPreferences loadInfo() {
		return app.getSharedPreferences("sdk_load_info", Context.MODE_PRIVATE);
	}
}
