/*
 * Tests that LLVMStubTypes.extract reads the type fields out of a parsed runtime module's abcTypes
 * global, which pairs each name string with a null pointer of that type. After removeFromModule
 * returns true, extract finds nothing and a second removal returns false. A second test expects an
 * Error when the ScriptObject name is paired with another type.
 */
package adobe.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import llvm.LLVMContext;

public class LLVMStubTypesTest
{
	// a runtime module as the SDK's AOTCompiler.<target>.bc holds it: abcTypes names the runtime's types
	static final String RUNTIME = "module \"AOTCompiler.arm-air.bc\"\n"
		+ "%ScriptObject = type { i8*, i32 }\n"
		+ "@n0 = private constant [12 x i8] c\"ScriptObject\"\n"
		+ "@n1 = private constant [3 x i8] c\"int\"\n"
		+ "@abcTypes = global { i8*, %ScriptObject*, i8*, i32* } { i8* getelementptr ([12 x i8]* @n0, i32 0, i32 0), %ScriptObject* null,"
		+ " i8* getelementptr ([3 x i8]* @n1, i32 0, i32 0), i32* null }\n"
		+ "declare external void (i8*) @abcOP_throw\n";

	@Test
	public void extractFillsTheFieldsNamedAfterTheRuntimeTypes()
	{
		LLVMEmitter.Module m = new LLVMEmitter.Module(LLVMEmitter.parse(RUNTIME, "rt", new LLVMContext()));
		LLVMStubTypes t = LLVMStubTypes.extract(m);
		assertEquals("{ i8*, i32 }", t.ScriptObjectTy.getDescription());
		assertEquals("{ i8*, i32 }*", t.ScriptObjectPtrTy.getDescription());
		assertEquals("i32", t.intTy.getDescription());
		assertTrue(t.voidTy.isVoidTy());
		// The module lists no String type, so this field stays null.
		assertNull(t.StringPtrTy);
		assertTrue(new LLVMStubFunctions(m).getFunction("abcOP_throw") != null);
		assertTrue(LLVMStubTypes.removeFromModule(m));
		assertNull(LLVMStubTypes.extract(m));
		assertFalse(LLVMStubTypes.removeFromModule(m));
	}

	@Test(expected = Error.class)
	public void aStructFieldRefusesAnotherType()
	{
		// The struct's field type and its initializer are changed together, so the module still
		// parses and only the type paired with the ScriptObject name disagrees with the field it
		// fills.
		String rt = RUNTIME.replace("%ScriptObject* null", "i32* null").replace("{ i8*, %ScriptObject*,", "{ i8*, i32*,");
		LLVMStubTypes.extract(new LLVMEmitter.Module(LLVMEmitter.parse(rt, "rt", new LLVMContext())));
	}
}
