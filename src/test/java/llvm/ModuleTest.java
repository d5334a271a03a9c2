/*
 * Tests the llvm module bindings. Globals and functions added to a Module are found again by name,
 * and their types are printed as descriptions. A taken name gets a number appended. One-argument
 * getGlobalVariable skips internal globals, so such a global is found that way only once its
 * linkage is external. Erasing a global drops it from lookups and the global list.
 */
package llvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;

import org.junit.Test;

public class ModuleTest {
  private final LLVMContext ctx = new LLVMContext();
  private final Module module = new Module(new JNIStringRef("test"), ctx);
  private final IntegerType i32 = Type.getInt32Ty(ctx);

  private GlobalVariable global(String name) {
    // Each global is a non-constant internal i32 whose initializer is the constant 7.
    return new GlobalVariable(module, i32, false, GlobalValue.LinkageTypes.InternalLinkage, ConstantInt.get(i32, BigInteger.valueOf(7)), new Twine(name));
  }

  @Test
  public void globalsAndFunctionsAreReadBackByName() {
    global("counter");
    Type_vector params = new Type_vector();
    params.add(PointerType.get(Type.getInt8Ty(ctx), 0));
    module.getOrInsertFunction(new JNIStringRef("run"), FunctionType.get(Type.getVoidTy(ctx), params, false));

    GlobalVariable counter = module.getNamedGlobal(new JNIStringRef("counter"));
    assertEquals("counter", counter.getName().data());
    assertTrue(counter.hasInternalLinkage());
    assertEquals("i32*", counter.getType().getDescription());
    // The constant 7 has one use, this global's initializer.
    assertEquals(1, counter.getInitializer().getNumUses());
    Function run = module.getFunction(new JNIStringRef("run"));
    assertEquals("void (i8*)*", run.getType().getDescription());
    assertTrue(run.isDeclaration());
    // Only run is in the function list; globals are not counted there.
    assertEquals(1, LLVM.toVector(module.getFunctionList()).size());
    // getFunction gives null for a name held by a global rather than a function.
    assertNull(module.getFunction(new JNIStringRef("counter")));
  }

  @Test
  public void takenNamesGetANumberAndInternalGlobalsNeedAsking() {
    global("llvm.used");
    GlobalVariable second = global("llvm.used");
    // The second global asking for a taken name is renamed with 1 appended.
    assertEquals("llvm.used1", second.getName().data());
    assertNull(module.getGlobalVariable(new JNIStringRef("llvm.used1")));
    second.setLinkage(GlobalValue.LinkageTypes.ExternalLinkage);
    assertEquals("llvm.used1", module.getGlobalVariable(new JNIStringRef("llvm.used1")).getName().data());
    second.eraseFromParent();
    assertNull(module.getNamedGlobal(new JNIStringRef("llvm.used1")));
    // After erasing, only the first llvm.used global remains.
    assertEquals(1, LLVM.toVector(module.getGlobalList()).size());
  }
}
