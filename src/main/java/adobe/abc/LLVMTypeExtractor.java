/*
 * Reads a constant struct global whose members alternate between a type name and a value of the
 * named pointer type, and yields (name, (pointer type, pointee type)) pairs. The read position
 * lives in the extractor, so all iterators it hands out share one cursor and the entries can be
 * walked only once per extractor. extractToMap collects the pairs into a map and then erases the
 * global.
 */
package adobe.abc;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import llvm.CompositeType;
import llvm.ConstantArray;
import llvm.ConstantExpr;
import llvm.ConstantStruct;
import llvm.DerivedType;
import llvm.GlobalValue;
import llvm.GlobalVariable;
import llvm.PointerType;
import llvm.SequentialType;
import llvm.StructType;

public final class LLVMTypeExtractor implements Iterable<Pair<String, Pair<PointerType, llvm.Type> > >
{
	LLVMTypeExtractor(GlobalVariable typesGlobal)
	{
		// the initializer is a struct of (name, typed pointer) member pairs
		m_typesStructValue = ConstantStruct.dyn_cast(typesGlobal.getInitializer());
		m_typesStructTy = m_typesStructValue.getType();
		// Members come in pairs, so 6 operands give 3 entries; integer division drops an odd
		// trailing operand.
		m_nTypes = (int)(m_typesStructValue.getNumOperands() / 2);
		m_currType = 0;
	}
	
	@Override
	public Iterator<Pair<String, Pair<PointerType, llvm.Type> > > iterator()
	{
		return new Iterator<Pair<String, Pair<PointerType, llvm.Type> > >()
		{
			public boolean hasNext()
			{ return m_currType < m_nTypes; }
			
			public Pair<String, Pair<PointerType, llvm.Type> > next()
			{
				if (!hasNext())
					throw new NoSuchElementException();
				// Entry k uses members 2k and 2k+1; for example, entry 2 reads members 4 and 5.
				int memberIndex = m_currType * 2;
				++m_currType;
				
				// the name member is a constant expression referring to a global string array
				GlobalVariable typeNameArrayGlobal = GlobalVariable.dyn_cast(GlobalValue.dyn_cast(ConstantExpr.dyn_cast(m_typesStructValue.getOperand(memberIndex)).getOperand(0)));
				ConstantArray constMemberNameArray = ConstantArray.dyn_cast(typeNameArrayGlobal.getInitializer());
				String typeName = String.valueOf(constMemberNameArray.getAsString());
				// Only the declared type of the second member is used, not its value, and a member
				// that isn't a pointer type stops extraction with an Error.
				PointerType ptrType = PointerType.dyn_cast(SequentialType.dyn_cast(CompositeType.dyn_cast(DerivedType.dyn_cast(m_typesStructTy.getElementType(memberIndex + 1)))));
				if (ptrType == null)
					throw new Error(typeName + " is not a PointerType");
				llvm.Type pointeeType = ptrType.getElementType();
				return new Pair<String, Pair<PointerType, llvm.Type> >(typeName, new Pair<PointerType, llvm.Type>(ptrType, pointeeType));
			}
			
			public void remove()
			{ throw new UnsupportedOperationException(); }
		};
	}
	
	public static Map<String, Pair<PointerType, llvm.Type> > extractToMap(LLVMEmitter.Module module, String globalName)
	{
		Map<String, Pair<PointerType, llvm.Type> > result = new HashMap<String, Pair<PointerType, llvm.Type> >();
		GlobalVariable abcTypesGlobal = module.getGlobal(globalName, true);
		if (abcTypesGlobal == null)
			result = null;
		else
		{
			LLVMTypeExtractor typeExtractor = new LLVMTypeExtractor(abcTypesGlobal);
			for(Pair<String, Pair<PointerType, llvm.Type> > pt : typeExtractor)
				result.put(pt.fst, pt.snd);
			// The global is erased only after every entry is read, since the iterator reads its
			// initializer.
			abcTypesGlobal.eraseFromParent();
		}
		return result;
	}
	
	private final int m_nTypes;
	private final ConstantStruct m_typesStructValue;
	private final StructType m_typesStructTy;
	private int m_currType;
}
