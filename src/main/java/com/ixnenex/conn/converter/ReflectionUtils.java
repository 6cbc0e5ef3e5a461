/*
 * Reads, writes, classifies and copies object fields through reflection, finding each field by
 * case-insensitive name along the superclass chain with getField. getTypeField and getTypeObject
 * map a field's declared type or a value's runtime class to the TYPE_ codes. setValue(Object,
 * String, Object, String) uses those codes to convert a value when a direct set fails, and
 * cloneObject uses them to choose how each field is copied. Failures go to ACML.e or ACML.d and
 * end in null or an unchanged field instead of an exception.
 */
package com.ixnenex.conn.converter;

import com.ixnenex.conn.ACML;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReflectionUtils {

	/**
	 * Codes produced by getTypeField and getTypeObject and consumed by createInstanceClass(int),
	 * setValue and cloneObject; TYPE_UNKNOWN (-1) is what the classifiers return when nothing
	 * matches.
	 */
	public final static int TYPE_UNKNOWN = -1;
	/** String */
	public final static int TYPE_STRING = 0;
	public final static int TYPE_BOOLEAN = 1;
	public final static int TYPE_INT = 2;
	public final static int TYPE_FLOAT = 3;
	public final static int TYPE_DOUBLE = 4;
	public final static int TYPE_LIST = 5;
	public final static int TYPE_MAP = 6;
	public final static int TYPE_CALENDAR = 7;
	public final static int TYPE_DATE = 8;
	
	
	/**
	 * Matched case-insensitively; for a primitive field Field.getGenericType().toString() is
	 * exactly "int", "boolean" and so on, which is how getTypeField recognises primitives, while
	 * "string" is used only by getValueObject.
	 */
	private static final String STRING_NAME = "string";
	private static final String BOOLEAN_NAME = "boolean";
	private static final String INTEGER_NAME = "int";
	private static final String FLOAT_NAME = "float";
	private static final String DOUBLE_NAME = "double";

	
	
	/**
	 * getConstructor finds only a public no-argument constructor; a missing one, an abstract class
	 * or a throwing constructor all yield null.
	 */
	public static Object createInstanceClass(Class objectClass) {
		Object instance = null;
		try {
			Constructor constructor = objectClass.getConstructor();
			instance = constructor.newInstance();
		} catch (Exception e) {
			ACML.e("Exception creating instance class: "+e.toString());
		}
		return instance;
	}
	/**
	 * Tries a public no-argument constructor first, then a public copy constructor taking the
	 * object's own class with the object passed in; null when both fail, which cloneObject uses to
	 * detect values it cannot copy.
	 */
	public static Object createInstanceObject(Object object) {
		Class objectClass = object.getClass();
		Object instance = null;
		try {
			Constructor constructor = objectClass.getConstructor();
			instance = constructor.newInstance();
		} catch (Exception e) {
			try {
				Constructor constructor = objectClass.getConstructor(objectClass);
				instance = constructor.newInstance(object);
			} catch (Exception e2) {
				ACML.e("Exception creating instance class: "+e2.toString());
			}
		}
		return instance;
	}
	public static Object createInstanceClass(String nameClass) {
		Object instance = null;
		Class oClass;
		try {
			// Primitive names cannot be loaded with Class.forName, so "int", "float" and "double"
			// in any case return boxed zeros at once; any other name must be a binary class name
			// such as "java.util.ArrayList".
			if(nameClass.equalsIgnoreCase(INTEGER_NAME)) {
				return Integer.valueOf(0);
			}else if(nameClass.equalsIgnoreCase(FLOAT_NAME)) {
				return Float.valueOf(0f);
			}else if(nameClass.equalsIgnoreCase(DOUBLE_NAME)) {
				return Double.valueOf(0d);
			}
			else {
				oClass = Class.forName(nameClass);
			}
			instance = createInstanceClass(oClass);
		} catch (Exception e) {
			ACML.e("Exception getting class "+nameClass+": "+e.toString());
		}
		return instance;
	}
	/**
	 * TYPE_STRING, TYPE_BOOLEAN and any unlisted code fall through the switch and return null.
	 */
	public static Object createInstanceClass(int type){
		Object objectNew = null;
		switch(type){
		case ReflectionUtils.TYPE_INT:
			objectNew = ReflectionUtils.createInstanceClass("int");
			break;
		case ReflectionUtils.TYPE_FLOAT:
			objectNew = ReflectionUtils.createInstanceClass("float");
			break;
		case ReflectionUtils.TYPE_DOUBLE:
			objectNew = ReflectionUtils.createInstanceClass("double");
			break;
		case ReflectionUtils.TYPE_LIST:
			objectNew = ReflectionUtils.createInstanceClass("java.util.ArrayList");
			break;
		case ReflectionUtils.TYPE_MAP:
			objectNew = ReflectionUtils.createInstanceClass("java.util.HashMap");
			break;
		case ReflectionUtils.TYPE_CALENDAR:
			// Calendar is abstract, so the factory supplies a concrete instance set to the current
			// time.
			objectNew = Calendar.getInstance();
			break;
		case ReflectionUtils.TYPE_DATE:
			objectNew = ReflectionUtils.createInstanceClass("java.util.Date");
			break;
		case ReflectionUtils.TYPE_UNKNOWN:
			objectNew = ReflectionUtils.createInstanceClass("java.lang.Object");
			break;
		}
		return objectNew;
	}

	/**
	 * A missing field is ignored; setAccessible lets private fields be written, and Field.setInt
	 * also fills a wider primitive field such as long or double, while any other field type throws
	 * and is logged.
	 */
	public static void setValue(Object object, String nameVar, int value){
		// integer
		Field field = getField(object.getClass(), nameVar);
		if(field != null){
			field.setAccessible(true);
			try{
				field.setInt(object, value);
			}
			catch(Exception e){
				ACML.e("Exception setting value int: "+e.toString()+" obj: "+object.getClass().getName()+" > "+nameVar);
				e.printStackTrace();
			}
		}
	}
	/**
	 * Same pattern as the int setter, with setFloat also widening into a double field.
	 */
	public static void setValue(Object object, String nameVar, float value){
		// float
		Field field = getField(object.getClass(), nameVar);
		if(field != null){
			field.setAccessible(true);
			try{
				field.setFloat(object, value);
			}
			catch(Exception e){
				ACML.e("Exception setting value int: "+e.toString()+" obj: "+object.getClass().getName()+" > "+nameVar);
				e.printStackTrace();
			}
		}
	}
	public static void setValue(Object object, String nameVar, double value){
		// double
		Field field = getField(object.getClass(), nameVar);
		if(field != null){
			field.setAccessible(true);
			try{
				field.setDouble(object, value);
			}
			catch(Exception e){
				ACML.e("Exception setting value int: "+e.toString()+" obj: "+object.getClass().getName()+" > "+nameVar);
				e.printStackTrace();
			}
		}
	}
	/**
	 * The format only matters for Calendar and Date fields.
	 */
	public static void setValue(Object object, String nameVar, Object value){
		setValue(object, nameVar, value, null);
	}
	public static void setValue(Object object, String nameVar, Object value, String format){
		// A null value leaves the field untouched, even for reference fields.
		if(value == null) return;
		Field field = getField(object.getClass(), nameVar);
		if(field != null){
			field.setAccessible(true);
			try{
				field.set(object, value);
			}
			catch(Exception e){
				// Direct assignment failed, so conversion follows the field's declared code and
				// the value's runtime code; a numeric value is retried as its String for the
				// parsing branches, so Integer 5 into a String field succeeds on the retry, while
				// Double 5.0 into an int field becomes "5.0", parseInt rejects it and the field
				// keeps its value.
				int typeVar = ReflectionUtils.getTypeField(object, nameVar);
				int typeValue = ReflectionUtils.getTypeObject(value);
				if(typeValue == TYPE_INT || typeValue == TYPE_FLOAT || typeValue == TYPE_DOUBLE){
					setValue(object, nameVar, value.toString(), format);
				}
				else if(typeVar == TYPE_STRING && (typeValue == TYPE_INT || typeValue == TYPE_FLOAT || typeValue == TYPE_DOUBLE)){
					setValue(object, nameVar, String.valueOf(value), format);
				}
				else if(typeVar == TYPE_INT && typeValue == TYPE_STRING){
					try{
						int valueInt = Integer.parseInt((String)value);
						setValue(object, nameVar, valueInt);
					}						
					catch(Exception e2){
						ACML.d("Exception converting String TO int value: "+ value.toString() +" obj: "+object.getClass().getName()+" > "+nameVar);
					}
				}
				else if(typeVar == TYPE_FLOAT && typeValue == TYPE_STRING){
					try{
						// Accepts a decimal comma, so "3,5" parses as 3.5.
						value = ((String)value).replace(',', '.');
						float valueFloat = Float.parseFloat((String)value);
						setValue(object, nameVar, valueFloat);
					}						
					catch(Exception e2){
						ACML.d("Exception converting String TO float value: "+ value.toString() +" obj: "+object.getClass().getName()+" > "+nameVar);
					}
				}
				else if(typeVar == TYPE_DOUBLE && typeValue == TYPE_STRING){
					try{
						value = ((String)value).replace(',', '.');
						double valueDouble = Double.parseDouble((String)value);
						setValue(object, nameVar, valueDouble);
					}						
					catch(Exception e2){
						ACML.e("Exception converting String TO double value: "+ value.toString() +" obj: "+object.getClass().getName()+" > "+nameVar);
					}
				}
				else if(typeVar == TYPE_CALENDAR){
					setValueCalendar(field, object, nameVar, value, format);
				}
				else if(typeVar == TYPE_DATE){
					setValueDate(field, object, nameVar, value, format);
				}
				else{
					ACML.e("Exception setting value: " + 
							value.toString()+" obj: "+object.getClass().getName()+" > "+nameVar);
				}
			}
		}
	}
	private static void setValueCalendar(Field field, Object object, String nameVar, Object value, String format){
		try{
			String sValue = String.valueOf(value);
			// The parsed Date is copied into a fresh Calendar in the default locale, so the field
			// receives a Calendar.
			Calendar calendar = Calendar.getInstance(Locale.getDefault());
			SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
			calendar.setTime(sdf.parse(sValue));
			field.set(object, calendar);
		}
		catch(Exception e){
			ACML.e("Exception setting value calendar: "+value.toString()+" obj: "+object.getClass().getName()+" > "+nameVar);
		}
	}
	private static void setValueDate(Field field, Object object, String nameVar, Object value, String format){
		try{
			String sValue = String.valueOf(value);
			SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
			field.set(object, sdf.parse(sValue));
		}
		catch(Exception e){
			ACML.e("Exception setting value date: "+value.toString()+" obj: "+object.getClass().getName()+" > "+nameVar);
		}
	}
	/**
	 * 
	 * @param object to convert to the type "type"
	 * @param type one of the strings "int", "float", "double", "string" or "boolean"
	 * @return the converted value, or null if it cannot be converted
	 */
	public static Object getValueObject(Object object, String type){
		int typeInt = TYPE_UNKNOWN;
		Object objectConvert = null;
		// The argument is first turned into a String, so null becomes "null", which fails every
		// numeric and boolean parse and is returned unchanged for "string"; there is no
		// decimal-comma handling, so "3,5" as "float" gives null, and only "true" or "false" in
		// any case become a Boolean.
		String objectString = String.valueOf(object);
		objectConvert = objectString;
		if(type.equalsIgnoreCase(INTEGER_NAME)){
			typeInt = TYPE_INT;
		}
		else if(type.equalsIgnoreCase(FLOAT_NAME)){
			typeInt = TYPE_FLOAT;
		}
		else if(type.equalsIgnoreCase(DOUBLE_NAME)){
			typeInt = TYPE_DOUBLE;
		}
		else if(type.equalsIgnoreCase(STRING_NAME)){
			typeInt = TYPE_STRING;
		}
		else if(type.equalsIgnoreCase(BOOLEAN_NAME)){
			typeInt = TYPE_BOOLEAN;
		}
		switch(typeInt){
		case TYPE_STRING:
			break;
		case TYPE_INT:
			try{
				objectConvert = Integer.parseInt(objectString);
			}
			catch(Exception e){
				objectConvert = null;
			}
			break;
		case TYPE_FLOAT:
			try{
				objectConvert = Float.parseFloat(objectString);
			}
			catch(Exception e){
				objectConvert = null;
			}
			break;
		case TYPE_DOUBLE:
			try{
				objectConvert = Double.parseDouble(objectString);
			}
			catch(Exception e){
				objectConvert = null;
			}
			break;
		case TYPE_BOOLEAN:
			if(objectString.equalsIgnoreCase("true") || objectString.equalsIgnoreCase("false")){
				objectConvert = Boolean.valueOf(objectString);
			}
			else{
				objectConvert = null;
			}
			break;
		default:
			objectConvert = null;
			break;
		}
		return objectConvert;
	}

	// ---------------------------------------------------------------------------
	// Fields, types and values
	// ---------------------------------------------------------------------------
	public static Field getField(Class classObject, String nameVar){
		// Fields of any visibility in this class are checked before the superclass, so a name in a
		// subclass hides the same name higher up; the recursion ends with null after Object.
		Field[] fields = classObject.getDeclaredFields();
		for(int i=0; i<fields.length; i++){
			if(fields[i].getName().equalsIgnoreCase(nameVar)){
				return fields[i];
			}
		}
		Class superClass = classObject.getSuperclass();
		Field field = superClass != null ? getField(superClass, nameVar) : null;
		
		return field;
	}
	public static int getTypeField(Object object, String nameVar){
		int typeVar = TYPE_UNKNOWN;
		typeVar = getTypeField(object.getClass(), nameVar);
		
		return typeVar;
	}
	/**
	 * Classifies with isObjectVar false, so final fields are typed too; a missing field gives
	 * TYPE_UNKNOWN.
	 */
	public static int getTypeField(Class classObject, String nameVar){
		int typeVar = TYPE_UNKNOWN;
		Field field = getField(classObject, nameVar);
		if(field != null){
			typeVar = ReflectionUtils.getTypeField(field, false);
		}
		return typeVar;
	}
	public static int getTypeObject(Object object){
		int typeVar = TYPE_UNKNOWN;
		
		// Null gives TYPE_UNKNOWN; the exact runtime class is compared, so subclasses such as
		// LinkedList or TreeMap and wrappers such as Long or Boolean also give TYPE_UNKNOWN.
		if(object != null){
			Class classObject = object.getClass();
			if(!classObject.equals(List.class) && !classObject.equals(ArrayList.class)){
				if(!classObject.equals(Map.class) && !classObject.equals(HashMap.class) && !classObject.equals(LinkedHashMap.class)){
					if(classObject.equals(Calendar.class)){
						typeVar = TYPE_CALENDAR;
					}
					else if(classObject.equals(Date.class)){
						typeVar = TYPE_DATE;
					}
					else if(classObject.equals(Integer.class)){
						typeVar = TYPE_INT;
					}
					else if(classObject.equals(Float.class)){
						typeVar = TYPE_FLOAT;
					}
					else if(classObject.equals(Double.class)){
						typeVar = TYPE_DOUBLE;
					}
					else if(classObject.equals(String.class)){
						typeVar = TYPE_STRING;
					}
				}
				else{
					typeVar = TYPE_MAP;
				}
			}
			else{
				typeVar = TYPE_LIST;
			}
		}
		return typeVar;
	}
	public static int getTypeObjectVar(Object object, String nameVar){
		int typeVar = TYPE_UNKNOWN;
		// With isObjectVar true a final field gives TYPE_UNKNOWN, as does a missing field, since
		// getTypeField accepts null.
		Field field = getField(object.getClass(), nameVar);
		typeVar = ReflectionUtils.getTypeField(field, true);
		return typeVar;
	}
	public static Class getTypeClass(Class classObject, String nameVar){
		Class classVar = null;
		Field field = getField(classObject, nameVar);
		if(field != null){
			classVar = field.getType();
		}
		return classVar;
	}
	public static int getTypeField(Field field, boolean isObjectVar){
		int typeVar = TYPE_UNKNOWN;
		if(field!=null){
			// Primitives are recognised from the generic type's text and references from the
			// erased class, so a boxed Integer field, whose text is "class java.lang.Integer",
			// gives TYPE_UNKNOWN, a List<String> field gives TYPE_LIST, and a Map field gives
			// TYPE_UNKNOWN.
			Class classV = field.getType();
			Type type = field.getGenericType();
			if(type != null){
				String strType = type.toString();
				// final fields are unknown when isObjectVar is set
				if(!isObjectVar || !Modifier.isFinal(field.getModifiers())){
					if(strType.equalsIgnoreCase(BOOLEAN_NAME)){
						typeVar = TYPE_BOOLEAN;
					}
					else if(strType.equalsIgnoreCase(INTEGER_NAME)){
						typeVar = TYPE_INT;
					}
					else if(strType.equalsIgnoreCase(FLOAT_NAME)){
						typeVar = TYPE_FLOAT;
					}
					else if(strType.equalsIgnoreCase(DOUBLE_NAME)){
						typeVar = TYPE_DOUBLE;
					}
					else if(classV == String.class){
						typeVar = TYPE_STRING;
					}
					else if(classV == ArrayList.class || classV == List.class){
						typeVar = TYPE_LIST;
					}
					else if(classV == Calendar.class){
						typeVar = TYPE_CALENDAR;
					}
					else if(classV == Date.class){
						typeVar = TYPE_DATE;
					}
				}
			}
		}
		return typeVar;
	}
	public static Object getObject(Object object, String nameVar){
		// The field's current value; null when the field is missing or not set yet.
		return getValue(object, nameVar);
	}
	public static Object getValue(Object object, String nameVar){
		// Null when the field is missing or reading it fails; primitive fields come back boxed.
		Field field = getField(object.getClass(), nameVar);
		Object objectValue = null;
		if(field == null) return objectValue;
		field.setAccessible(true);
		
		try {
			objectValue = field.get(object);
		} catch (Exception e) {
			ACML.e("Exception getting value: "+nameVar+" from object: "+object.getClass().getName()+" >> "+e.toString());
		}
		
		return objectValue;
	}
	/**
	 * Get the names of the non-final vars of the class and its superclasses whose type is String, boolean, int, float or double.
	 */
	public static List<String> getListVarsDefinedType(Class objectClass){
		List<String> aVars = new ArrayList<String>();
		// Only this class's own fields are checked here and superclass names are appended after
		// them, so a name declared at both levels appears twice; static non-final fields of these
		// types are included too.
		Field[] fields = objectClass.getDeclaredFields();
		int typeVar;
		for(int i=0; i<fields.length; i++){
			typeVar = ReflectionUtils.getTypeField(fields[i], true);
			if(typeVar == ReflectionUtils.TYPE_STRING || typeVar == ReflectionUtils.TYPE_INT || typeVar == ReflectionUtils.TYPE_FLOAT ||
			   typeVar == ReflectionUtils.TYPE_DOUBLE  || typeVar == ReflectionUtils.TYPE_BOOLEAN){
				aVars.add(fields[i].getName());
			}
		}
		Class superClass = objectClass.getSuperclass();
		if(superClass != null){
			List<String> aVarsAux = ReflectionUtils.getListVarsDefinedType(superClass);
			aVars.addAll(aVarsAux);
		}
		return aVars;
	}
	
	/**
	 * clone an object, and return this object or null. Simple values are copied, lists are copied into a new list with their elements cloned, and other objects are cloned.
	 * @param object2clone
	 * @return clone object or null
	 */
	public static Object cloneObject(Object object2clone){
		
		// object2clone must not be null; the copy comes from createInstanceObject, and then every
		// non-final field of the class and each superclass is copied by name through setValue.
		Class classObject = object2clone.getClass();
		Object objectNew = ReflectionUtils.createInstanceObject(object2clone);
		
		if(objectNew == null) return null;
		do{
			Field[] fields = classObject.getDeclaredFields();
			for(int i=0; i<fields.length; i++){
				Field field = fields[i];
				if(Modifier.isFinal(field.getModifiers())) continue;
				field.setAccessible(true);
				int type = ReflectionUtils.getTypeField(field, true);
				
				switch(type){
				case ReflectionUtils.TYPE_DOUBLE:
				case ReflectionUtils.TYPE_FLOAT:
				case ReflectionUtils.TYPE_INT:
				case ReflectionUtils.TYPE_STRING:
				case ReflectionUtils.TYPE_BOOLEAN:
					// Primitive and String values are assigned as they are; setValue skips nulls,
					// so a null String leaves the constructor's value in place.
					ReflectionUtils.setValue(objectNew, field.getName(), ReflectionUtils.getValue(object2clone, field.getName()));
					break;
				case ReflectionUtils.TYPE_LIST:
					List<Object> listValues = (List<Object>) ReflectionUtils.getValue(object2clone, field.getName());
					// Null, Boolean and simple-typed elements are shared, other elements are
					// cloned recursively, and a clone that fails is added as null.
					if(listValues != null){
						List<Object> listValuesCloned = (List<Object>) ReflectionUtils.createInstanceClass("java.util.ArrayList");
						for(Object value : listValues){
							int typeValue = ReflectionUtils.getTypeObject(value);
							Object valueCloned;
							// The Boolean test is needed because getTypeObject gives TYPE_UNKNOWN
							// for Boolean values.
							if(value != null && !(value instanceof Boolean)
									&& typeValue != ReflectionUtils.TYPE_DOUBLE && typeValue != ReflectionUtils.TYPE_FLOAT 
									&& typeValue != ReflectionUtils.TYPE_INT && typeValue != ReflectionUtils.TYPE_STRING 
									&& typeValue != ReflectionUtils.TYPE_BOOLEAN){
								valueCloned = cloneObject(value);
								listValuesCloned.add(valueCloned);
							}
							else{
								listValuesCloned.add(value);
							}
							
						}
						ReflectionUtils.setValue(objectNew, field.getName(), listValuesCloned);
					}
					break;
				default:
					Object value = ReflectionUtils.getValue(object2clone, field.getName());
					if(value != null){
						// Worked case: a boxed Integer field is TYPE_UNKNOWN, createInstanceObject
						// finds neither a no-argument nor an Integer(Integer) constructor, the
						// clone is null, and the original Integer is shared.
						Object valueCloned = cloneObject(value);
						if(valueCloned == null && (value instanceof Number || value instanceof Character
								|| value instanceof Boolean || value instanceof Enum)){
							valueCloned = value;
						}
						// An immutable value that cannot be instantiated is shared; any other
						// leaves the field as the constructor set it.
						if(valueCloned != null){
							ReflectionUtils.setValue(objectNew, field.getName(), valueCloned);
						}
					}
				}
			}
			// Moves one level up so inherited fields are copied as well; the loop ends after
			// Object, whose superclass is null.
			classObject = classObject.getSuperclass();
		}while(classObject != null);
		
		return objectNew;
	}
}
