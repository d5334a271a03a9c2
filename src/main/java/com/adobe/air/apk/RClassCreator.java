/*
 * Generates, with BCEL, a public final class file holding only public static final int fields and
 * a public no-argument constructor, and records nesting through an InnerClasses attribute. A
 * creator built with an outer creator adds itself to that outer's list, and each creator's create
 * call adds the constructor and the InnerClasses entries and then writes the class bytes. Fields
 * appended with appendResourceId after create do not reach the written bytes, and an outer class
 * lists only the inner creators built before its own create call.
 */
package com.adobe.air.apk;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

import org.apache.bcel.Constants;
import org.apache.bcel.classfile.InnerClass;
import org.apache.bcel.classfile.InnerClasses;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.ConstantPoolGen;
import org.apache.bcel.generic.FieldGen;
import org.apache.bcel.generic.InstructionFactory;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.Type;

public class RClassCreator implements Constants {
	private String _packageName;
	private String _resourceClassName;
	private ClassGen _cg;
	private ConstantPoolGen _cp;
	private InstructionFactory _factory;
	private RClassCreator _outerClass = null;
    private List<RClassCreator> _innerClasses = new LinkedList<RClassCreator>();
	
	public RClassCreator(String packageName, String resourceClassName, ConstantPoolGen constantPool){
		init(packageName, resourceClassName, constantPool);
	}
	
	/**
	 * Registering in the outer's list is what lets the outer's InnerClasses attribute name this
	 * class.
	 */
	public RClassCreator(String packageName, String resourceClassName, ConstantPoolGen constantPool, RClassCreator outerClass){
		init(packageName, resourceClassName, constantPool);
		_outerClass = outerClass;
		_outerClass._innerClasses.add(this);
	}
	
	private void init(String packageName, String resourceClassName, ConstantPoolGen constantPool){
		_packageName = packageName;
		_resourceClassName = resourceClassName;
		_cp = constantPool;
		// The class is public final with ACC_SUPER, extends Object, implements nothing, and
		// records "R.java" as its source file.
		_cg = new ClassGen(getFullResourceClassName(), "java.lang.Object", "R.java", ACC_PUBLIC | ACC_FINAL | ACC_SUPER, new String[] { }, _cp);	
		_factory = new InstructionFactory(_cg, _cp);
	}
	
	public String getClassFilePath(){
		// The name keeps any '$', so package "a.b" with class "R$id" gives "a/b/R$id.class" where
		// the separator is '/'.
		return getPackageName().replace('.', File.separatorChar) + File.separator + getResourceClassName() + ".class";
	}

	public void create(OutputStream out) throws IOException{
		createDefaultConstructor();
        createInnerClasses();
		_cg.getJavaClass().dump(out);
	}
    
    private void createInnerClasses(){
        List<InnerClass> innerClassesList = new LinkedList<InnerClass>();
        if (_outerClass != null) {
            // When this class is nested, its own entry (itself inside its outer) comes first,
            // followed by one entry for each registered inner class.
            int inner_class_index = _cp.addClass(getFullResourceClassName());
            int outer_class_index = _cp.addClass(_outerClass.getFullResourceClassName());
            int inner_name_index = _cp.addUtf8(getInnerClassName());
            int inner_access_flags = _cg.getAccessFlags();
            InnerClass ic = new InnerClass(inner_class_index, outer_class_index, inner_name_index, inner_access_flags);
            innerClassesList.add(ic);
        }   
        
        for (RClassCreator item : _innerClasses) {
            int inner_class_index = _cp.addClass(item.getFullResourceClassName());
            int outer_class_index = _cp.addClass(getFullResourceClassName());
            int inner_name_index = _cp.addUtf8(item.getInnerClassName());
            int inner_access_flags = item._cg.getAccessFlags();
            InnerClass ic = new InnerClass(inner_class_index, outer_class_index, inner_name_index, inner_access_flags);
            innerClassesList.add(ic);
        }

        InnerClass[] innerClassesArray = innerClassesList.toArray(new InnerClass[0]);
        int name_index = _cp.addUtf8("InnerClasses");
        // Attribute length is a 2-byte entry count plus 8 bytes per entry, so two entries give 18.
        int innerClassesSize = innerClassesArray.length * 8 + 2;
        InnerClasses innerClassesAttrib = new InnerClasses(name_index, innerClassesSize, innerClassesArray, _cp.getConstantPool());
        _cg.addAttribute(innerClassesAttrib);
    }
    
    private String getInnerClassName(){
        String innerClassName = _resourceClassName;
        // lastIndexOf returns -1 when there is no '$', so the sum is 0 and the whole name is kept;
        // "R$string" gives index 2 and yields "string".
        int indexOfDollarSign = innerClassName.lastIndexOf('$') + 1;
        if (indexOfDollarSign > 0) {
            innerClassName = innerClassName.substring(indexOfDollarSign);
        }
        return innerClassName;
    } 
	
	public String getFullResourceClassName(){
		return String.format("%s.%s",_packageName, _resourceClassName);
	}
	
	public String getResourceClassName(){
		return _resourceClassName;
	}
	
	public String getPackageName(){
		return _packageName;
	}

    public void appendResourceId(String resourceName, int resourceId){
		// setInitValue stores the id as a constant value on the field, so no static initializer is
		// generated.
		FieldGen field = new FieldGen(ACC_PUBLIC|ACC_STATIC|ACC_FINAL, Type.INT, resourceName, _cp);
		field.setInitValue(resourceId);
		_cg.addField(field.getField());
	}

    private void createDefaultConstructor(){
		InstructionList il = new InstructionList();
		MethodGen method = new MethodGen(ACC_PUBLIC, Type.VOID, Type.NO_ARGS, new String[] { }, "<init>", getFullResourceClassName(), il, _cp);

		// The body loads this, calls Object's constructor through invokespecial and returns.
		il.append(InstructionFactory.createLoad(Type.OBJECT, 0));
		il.append(_factory.createInvoke("java.lang.Object", "<init>", Type.VOID, Type.NO_ARGS, INVOKESPECIAL));
		il.append(InstructionFactory.createReturn(Type.VOID));

		// Stack and local limits are computed from the finished instruction list, before the
		// method is built.
		method.setMaxStack();
		method.setMaxLocals();

		_cg.addMethod(method.getMethod());
		il.dispose(); // Allow instruction handles to be reused

    }
}
