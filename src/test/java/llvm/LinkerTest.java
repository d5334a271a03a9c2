package llvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Linking module files of the stand-in, and the module passes the model does. */
public class LinkerTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private String file(String name, String text) throws Exception {
    File f = tmp.newFile(name);
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return f.getPath();
  }

  @Test
  public void definitionsFillDeclarationsAndUnusedLocalsGo() throws Exception {
    LLVMContext ctx = new LLVMContext();
    Module app = LLVM.ParseBitcodeFile(MemoryBuffer.getMemBuffer("declare void () @rt\n"
        + "define void () @main \"bl _rt\" @rt\n@table = global [1 x i8*] [ i8* bitcast (void ()* @main) ]\n", "app"), ctx);
    Linker l = new Linker(new JNIStringRef("ld"), app, 0);
    assertFalse(l.LinkInFile(file("rt.bc.a", "define void () @rt \"bx lr\" @helper\ndefine void () @helper \"bx lr\"\ndefine void () @unused \"bx lr\"\n")));
    assertTrue(l.LinkInFile(file("dup.bc.a", "define void () @rt \"nop\"\n")));
    assertTrue(l.LinkInFile(new File(tmp.getRoot(), "missing").getPath()));
    Module m = l.releaseModule();
    assertFalse(m.getFunction(new JNIStringRef("rt")).isDeclaration());

    // keep main and table: the rest becomes internal, and what nothing uses goes
    PassManager pm = new PassManager();
    pm.add(LLVM.createInternalizePass(file("api.txt", "table\n")));
    pm.add(LLVM.createGlobalDCEPass());
    assertTrue(pm.run(m));
    assertTrue(m.getFunction(new JNIStringRef("helper")).hasInternalLinkage());
    assertNull(m.getFunction(new JNIStringRef("unused")));
    assertEquals(3, LLVM.toVector(m.getFunctionList()).size());
  }
}
