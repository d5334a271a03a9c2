package adobe.abc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import adobe.abc.LLVMStubFunctions.Gcc3mang;

public class LLVMStubFunctionsTest
{
	static Gcc3mang.Name avmplus(String name)
	{
		// names built at run time, as an emitter builds them, not string literals
		return new Gcc3mang.Name(new Gcc3mang.Name(new StringBuilder("avm").append("plus").toString()), name);
	}

	@Test
	public void repeatedComponentsAreSubstituted()
	{
		Gcc3mang.Pointer env = new Gcc3mang.Pointer(avmplus("MethodEnv"));
		String m = new Gcc3mang.Function(null, new Gcc3mang.Name(avmplus("MethodEnv"), "call"),
			new Gcc3mang.Mangleable[] { env, new Gcc3mang.Pointer(new Gcc3mang.Name(avmplus("MethodEnv"), "Inner")), env }, false).mangle();
		// avmplus is S_, avmplus::MethodEnv S0_, its pointer S1_; a qualifier written as S0_ is nested as it is
		assertEquals("_ZN7avmplus9MethodEnv4callEPS0_PNS0_5InnerES1_", m);
		assertEquals("Z", Gcc3mang.MangleContext.abbrev(36));
		assertEquals("10", Gcc3mang.MangleContext.abbrev(37));
	}

	@Test
	public void aTemplateParameterUsedAgainIsSubstituted()
	{
		Gcc3mang.TemplateParam t = new Gcc3mang.TemplateParam(new Gcc3mang.Name("A"));
		String m = new Gcc3mang.Function(new Gcc3mang.TemplateParam[] { t }, t, new Gcc3mang.Name("f"),
			new Gcc3mang.Mangleable[] { t }, false).mangle();
		// as g++ names template<class T> T f(T) for f<A>: f is S_, A S0_, and T_ S1_ once written
		assertEquals("_Z1fI1AET_S1_", m);
	}
}
