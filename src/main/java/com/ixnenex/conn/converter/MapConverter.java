/*
 * Maps nested String-keyed maps and lists onto Java objects and back, driven by converter
 * definitions parsed from an XML stream. readListConverters builds template converters,
 * getConverters caches them in a static list, and getConverter hands out a clone with its extends
 * and directTranslate vars expanded. getConversion creates or reuses one object per declared param
 * class, routes each input entry through getVar to the matching vars, and writes the values along
 * each var's eq path by reflection, calling other converters for nested maps. getInversionDict
 * runs the vars backwards, reading eq paths and building a nested map. Most nested converter
 * lookups pass a null stream and so read only the cache, which must already be loaded.
 */
package com.ixnenex.conn.converter;

import android.util.Pair;
import android.util.Xml;

import com.ixnenex.conn.ACML;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MapConverter {
    public final static String TAG = "MapConverter";

    /**
     * Process-wide cache, filled by the first getConverters call that gets a non-null stream; once
     * it is set, later streams are ignored.
     */
    private static List<MapConverter> listConverters;

    /**
     * Converter name, matched case-insensitively by getConverter and used as the top-level key of
     * an input map in getConversionClass.
     */
    protected String name = "";
    /**
     * Comma-separated fully qualified param class names, already prefixed with the converters
     * package by getParamsWithPackage; their order defines the param positions used by extends and
     * sender indices.
     */
    protected String params = "";
	/**
	 * When true, getInversionDict wraps its result as a single entry keyed by the converter name.
	 */
	protected boolean classHeader = false;
	/**
	 * Comma-separated entries of the form position:converterName or just converterName, expanded
	 * into extra vars in getConverter.
	 */
	protected String extend = "";
	/**
	 * When true, getConverter adds one var per reflected field name of each param class, mapping
	 * an input key of that name to ParamSimpleName.field.
	 */
	protected boolean directTranslate = false;
	protected List<MapConverterVar> listVars = new ArrayList<MapConverterVar>();

    /**
     * Simple class names of the params, parallel by index to paramsClass; both are rebuilt by
     * generateParamsClass on each conversion and are not copied by clone.
     */
    private List<String> paramsNames;
    private List<Object> paramsClass;

    /**
     * Returns the cached list, parsing the stream only while no cache exists; with no cache and a
     * null stream it returns null, which getConverter treats as no match.
     */
    public static List<MapConverter> getConverters(InputStream is) {
        if (listConverters==null){
            if (is==null) return null;

            listConverters = MapConverter.readListConverters(is);
        }
        return listConverters;
    }

    /**
     * Single pass over pull-parser events: a converters start tag sets the package for later
     * params, a converter start tag starts a new converter, each var tag is added to the most
     * recently started converter, and a converter end tag appends it to the list. Any exception,
     * including a non-numeric receiver, ends parsing and returns the converters completed so far.
     */
    public static List<MapConverter> readListConverters(InputStream is) {
        XmlPullParser parser = Xml.newPullParser();

    	try {
			parser.setInput(is, "UTF-8");
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
		}

    	List<MapConverter> list = new ArrayList<MapConverter>();
    	// Placeholder so var tags always have a target; vars met before any converter tag land
    	// here and are never returned.
    	MapConverter converter = new MapConverter();

    	String sPackage = "";

    	int parserEvent;
		try {
			while ( (parserEvent = parser.next()) != XmlPullParser.END_DOCUMENT) {
				// getName is null for non-tag events, and the equalsIgnoreCase checks below return
				// false for it.
				String sName = parser.getName();

				switch (parserEvent) {
			        case XmlPullParser.START_TAG:
			        	if ("converter".equalsIgnoreCase(sName)) {
			        		//create converter
			        		converter = new MapConverter();

			        		//loop throu attributes
				            for (int i = 0; i < parser.getAttributeCount(); i++) {
				            	String nameAttribute = parser.getAttributeName(i);
				            	String value = parser.getAttributeValue(i);

					           if ("name".equalsIgnoreCase(nameAttribute))
				            		converter.name = value;
					           else if ("classHeader".equalsIgnoreCase(nameAttribute)) {
                                   // Any value other than true, ignoring case, leaves the default
                                   // false.
                                   if (value.equalsIgnoreCase("true"))
                                       converter.classHeader = true;
                               }
					           else if ("params".equalsIgnoreCase(nameAttribute))
                                   converter.params = MapConverter.getParamsWithPackage(value, sPackage);
					           else if ("extends".equalsIgnoreCase(nameAttribute))
                                   converter.extend = value;
							   else if ("directTranslate".equalsIgnoreCase(nameAttribute)) {
                                   if (value.equalsIgnoreCase("true")) converter.directTranslate = true;
                               }
				            }
				        }
		        		else if ("var".equalsIgnoreCase(sName)) {
		        			//create mapConverterVar
		        			MapConverterVar var = new MapConverterVar();

		        			//loop throu attributes
				            for (int i = 0; i < parser.getAttributeCount(); i++) {
				            	String nameAttribute = parser.getAttributeName(i);
				            	String value = parser.getAttributeValue(i);

					           if ("name".equalsIgnoreCase(nameAttribute))
				            		var.name = value;
					           else if ("eq".equalsIgnoreCase(nameAttribute))
				            		var.eq = value;
					           else if ("receiver".equalsIgnoreCase(nameAttribute))
				            		var.receiver = Integer.parseInt(value);
					           else if ("senders".equalsIgnoreCase(nameAttribute))
				            		var.senders = value;
					           else if ("type".equalsIgnoreCase(nameAttribute))
				            		var.type = value;
					           else if ("format".equalsIgnoreCase(nameAttribute))
				            		var.format = value;
				            }

				            //add var to the converter
				            converter.listVars.add(var);
				        }
                        else if ("converters".equalsIgnoreCase(sName)) {
                            //loop throu attributes
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                String nameAttribute = parser.getAttributeName(i);
                                String value = parser.getAttributeValue(i);

                                // The package only affects params parsed after it, so it belongs
                                // on the enclosing converters tag.
                                if ("package".equalsIgnoreCase(nameAttribute))
                                    sPackage = value;
                            }
                        }
		        		break;
			        case XmlPullParser.END_TAG:
			        	// Returning here ignores anything after the closing converters tag.
			        	if ("converters".equalsIgnoreCase(sName))
			        		return list;
			        	else if ("converter".equalsIgnoreCase(sName)) {
			        		//add converter to the list
			        		list.add(converter);
			        	}
			        	break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

    	return list;
    }

    /**
     * Prefixes each unqualified param with the package: 'User, com.x.Address' with package com.app
     * gives 'com.app.User,com.x.Address'. A param counts as qualified if it contains any dot, and
     * trimming drops the spaces around commas.
     */
    private static String getParamsWithPackage(String sParams, String sPackage) {
        String str = "";
        String[] aParams = sParams.split(",");
        if (aParams!=null)
            for (int i=0; i<aParams.length; i++) {
                if (i > 0) str += ",";
                String sParam = aParams[i].trim();

                //params without a package get the package of the converters tag
                if (sParam.contains("."))
                    str += sParam;
                else str += sPackage + "." + sParam;
            }

        return str;
    }
	
    public static MapConverter getConverter(InputStream is, String name) {
        List<MapConverter> list = getConverters(is);
        return getConverter(list, name);
    }

	/**
	 * Returns a fresh clone of the first converter whose name matches ignoring case, so
	 * per-conversion state never touches the cached template; null when nothing matches or the
	 * list is null.
	 */
	public static MapConverter getConverter(List<MapConverter> list, String name) {
        if (list==null) return null;
        for (MapConverter converter : list)
        	if (converter.name.equalsIgnoreCase(name)) {
        		MapConverter mapConverter = converter.clone();

				String[] sParams = mapConverter.params.split(",");
				String[] sExtends = mapConverter.extend.split(",");

				//extends the vars class from converter
				for (int i=0; i<sExtends.length; i++) {
					String[] sExtendSep = sExtends[i].split(":");
					// An entry without a colon is treated as position 0, so 'Base' means the same
					// as '0:Base'.
					if (sExtendSep.length==1) {
						String s = sExtendSep[0];
						sExtendSep = new String[] {"0", s};
					}
					if (sExtendSep.length>1) {
						int position = -1;
						try {
							position = Integer.parseInt(sExtendSep[0]);
						} catch (Exception e) {}
						// Positions that are not numbers or lie beyond this converter's param
						// count are skipped without a log.
						if (position>=0 && position<sParams.length)
							MapConverter.updateExtendVars(mapConverter.getSimpleParam(position), mapConverter.listVars, position, sExtendSep[1]);
					}
				}

				//direct translate: add a var for every field of each param class
				if (mapConverter.directTranslate)
					for (int i=0; i<sParams.length; i++) {
						// Example: param com.app.User whose reflected names are id and name adds
						// vars id with eq User.id and name with eq User.name.
						String[] sParamSingles = sParams[i].split("\\.");
						String sParamSingle = sParamSingles[sParamSingles.length-1];

						// The instance only serves to get its class; a class that can't be
						// instantiated is logged and skipped.
						Object paramInstance = ReflectionUtils.createInstanceClass(sParams[i]);
						if (paramInstance==null) {
							ACML.e("ERROR PARSING: The parameter " + sParams[i] + " in converter named " + mapConverter.name + " doesn't exist as class");
							continue;
						}
						List<String> listVariables = ReflectionUtils.getListVarsDefinedType(paramInstance.getClass());

						for (String s : listVariables) {
							MapConverterVar mcv = new MapConverterVar();
							mcv.name = s;
							mcv.eq = sParamSingle + "." + s;

							mapConverter.listVars.add(mcv);
						}
					}
            	return mapConverter;
            }
        return null;
    }

    /**
     * Copies every var of the named base converter, which getConverter has already expanded,
     * replacing in each eq the first occurrence of the base's simple param name at numParam with
     * classToSet. replaceFirst treats that name as a regular expression.
     */
    private static void updateExtendVars(String classToSet, List<MapConverterVar> listVars, int numParam, String converterName) {
		MapConverter converter = MapConverter.getConverter((InputStream) null, converterName);

		if (converter!=null) {
			for (MapConverterVar mcv : converter.listVars) {
				MapConverterVar mcvCloned = mcv.clone();
				mcvCloned.eq = mcvCloned.eq.replaceFirst(converter.getSimpleParam(numParam), classToSet);
				listVars.add(mcvCloned);
			}
		}
	}


	
	/**
	 * Fills paramsClass with one object per param: a passed sender whose class or any superclass
	 * has the param's fully qualified name, ignoring case, or else a new instance. Returns false
	 * as soon as a param class can't be instantiated, leaving both lists partly filled.
	 */
	private boolean generateParamsClass(List<Object> senders) {
		String[] namesClass = params.split(",");

		paramsClass = new ArrayList<Object>();
		paramsNames = new ArrayList<String>();
		// Each sender fills one param at most, so two senders of a class fill two params of it in order.
		List<Object> freeSenders = senders!=null ? new ArrayList<Object>(senders) : null;

		for (int i = 0; i<namesClass.length; i++) {
			String nameClass = namesClass[i];
            String[] nameClassSep = nameClass.split("\\.");
			String nameClassSingle = nameClassSep[nameClassSep.length-1];

            boolean senderAdded = false;
            //verify if the param is one of the senders
            if (freeSenders!=null)
                for (Object sender : freeSenders) {
                    Class classSender = sender.getClass();
                    // Walks up the superclass chain, so a subclass instance can fill a param
                    // declared as its parent class.
                    do {
                        if (nameClass.equalsIgnoreCase(classSender.getName())) {
                            paramsClass.add(sender);
                            senderAdded = true;
                        }
                        else classSender = classSender.getSuperclass();
                    } while (senderAdded==false && classSender!=null);
                    if (senderAdded) {
                        // The break that follows stops iterating right after the removal;
                        // continuing the for-each over the changed list would throw
                        // ConcurrentModificationException.
                        freeSenders.remove(sender);
                        break;
                    }
                }
            //if the sender was not added as a param is because it doesn't exist as a parameter, then create new class and add to paramsClass
            if (senderAdded==false) {
                Object object = ReflectionUtils.createInstanceClass(nameClass);

                if (object==null) {
                    ACML.e("ERROR PARSING: The parameter " + nameClass + " in converter named " + this.name + " doesn't exist as class");
                    return false;
                } else paramsClass.add(object);
            }

			paramsNames.add(nameClassSingle);
		}
		return true;
	}
	
	/**
	 * Case-insensitive lookup of a param object by simple class name; two params with the same
	 * simple name both resolve to the first.
	 */
	private Object getObject(String param) {
		for (int i=0; i<paramsNames.size(); i++)
			if (paramsNames.get(i).equalsIgnoreCase(param)) {
				return paramsClass.get(i);
			}
		
		return null;
	}
	
	/**
	 * Returns the simple class name of the param at numParam, such as User for com.app.User, or an
	 * empty string when out of range.
	 */
	protected String getSimpleParam(int numParam) {
		String[] paramList = params.split(",");
		if (numParam>=0 && paramList.length>numParam) {
			String[] nameClassSep = paramList[numParam].split("\\.");
			return nameClassSep[nameClassSep.length-1];
		}
		else return "";
			
	}
	
	/**
	 * The first eq segment names the param object: 'User.address.city' targets the User param with
	 * the path address.city. An unknown param name drops the value without a log.
	 */
	private void assignValueToVar(Object value, MapConverterVar var) {
		if (var==null) return;

		List<String> eqs = new ArrayList<String>(Arrays.asList(var.eq.split("\\.")));
		Object object = this.getObject(eqs.get(0));

		if (eqs.size()>0 && object!=null) {
			eqs.remove(0);
			this.assignValueToObject(value, object, eqs, var);
		}
	}
		
	/**
	 * Recursive setter that consumes one eq segment per call. With one segment left it sets that
	 * field, converting lists element by element and nested maps through the converter named by
	 * var.type; with more left it fetches or creates the intermediate object and recurses.
	 */
	private void assignValueToObject(Object value, Object object, List<String> eqs, MapConverterVar var) {
		
		if (value == null) {
			ACML.i("Value null in converter " + name + " for variable " + var.name);
			return;
		} else if (eqs.size()<=1) {
			int typeVariable = -1;
			// Field type code from ReflectionUtils; code 5 forces list handling even when a single
			// value arrives.
			if (eqs.size()>0) typeVariable = ReflectionUtils.getTypeField(object, eqs.get(0));

			//in the case the variable is array we need to set the full array or create the array if only an item is providen
			//(type 5 is a list, type 6 a map)
			if (value.getClass().equals(List.class) ||
					value.getClass().equals(ArrayList.class) ||
					(typeVariable!=-1 && typeVariable == 5)) {

				// Wraps a lone value, so a single item fills a list field as a one-element list.
				Object o = value;
				if (ReflectionUtils.getTypeObject(value)!=5) {
					o = new ArrayList<Object>();
					((List)o).add(value);
				}
				
				List<Object> aObjects = new ArrayList<Object>();

				// Map elements go through the var.type converter and contribute its result at
				// index receiver; other elements are converted to var.type by getValueObject.
				// Failing elements are logged and left out, so the list can be shorter than the
				// input.
				for (Object obj : (List<Object>)o)
					if (ReflectionUtils.getTypeObject(obj)==6) {
                        MapConverter converter = MapConverter.getConverter((InputStream) null, var.type);
                        if (converter==null) {
                            ACML.e("ERROR PARSING: The converter with name \'" + var.type + "\' was not found");
                            continue;
                        }
                        List<Object> aObjectsReturn = converter.getConversion((Map<String, Object>) obj);
                        if (aObjectsReturn==null) {
                            ACML.e("ERROR PARSING: The converter with name \'" + var.type + "\' couldn't be converted");
                            continue;
                        }
                        if (var.receiver <0) {
                            ACML.e("ERROR PARSING: The converter with name \'" + this.name + "\' and var \'" + var.name + "\' need to set a \'receiver\'");
                            continue;
                        }
                        if (var.receiver>=aObjectsReturn.size()) {
                            ACML.e("ERROR PARSING: The converter with name \'" + this.name + "\' and var \'" + var.name + "\' has a receiver bigger than possible");
                            continue;
                        }
                        aObjects.add(aObjectsReturn.get(var.receiver));
                    }
					else {
                        Object objValue = ReflectionUtils.getValueObject(obj, var.type);
                        if (objValue==null) {
                            ACML.e("ERROR PARSING: The converter var called \'" + var.name + "\' with type \'" + var.type + "\' couldn't be converted");
                            continue;
                        }
                        aObjects.add(objValue);
                    }
				
				// The whole field is replaced by the new list, not appended to.
				ReflectionUtils.setValue(object, eqs.get(0), aObjects);
			} else {
				// A nested map is converted by the converter named in var.type, and its result
				// object at index receiver is stored.
				if (ReflectionUtils.getTypeObject(value)==6) {
                    MapConverter converter = MapConverter.getConverter((InputStream) null, var.type);
                    if (converter==null) {
                        ACML.d("WARNING PARSING: The converter with name \'" + var.type + "\' in converter \'" + name + "\' doesn\'t exist");
                        return;
                    }

                    List<Object> aObjects;
                    if (var.senders!=null && var.senders.length()>0) {
                        List<Object> senders = this.getListSenders(var.senders);
                        aObjects = converter.getConversion((Map<String, Object>)value, senders);
                    } else {
                        aObjects = converter.getConversion((Map<String, Object>) value);
                    }
                    if (aObjects==null) {
                        ACML.e("ERROR PARSING: The converter with name \'" + var.type + "\' couldn't be converted");
                        return;
                    }

                    // Example: if the nested converter has params Address,Geo, receiver 0 stores
                    // the new Address, while receiver -1 or 2 stores nothing and logs an error.
                    if (var.receiver>=0 && var.receiver<aObjects.size())
                        ReflectionUtils.setValue(object, eqs.get(0), aObjects.get(var.receiver));
                    else if (var.senders==null || var.senders.length()==0) {
                        if (var.receiver<0)
                            ACML.e("ERROR PARSING: The converter with name \'" + this.name + "\' and var \'" + var.name + "\' need to set a \'receiver\' or \'senders\'");
                        else if (var.receiver>=aObjects.size())
                            ACML.e("ERROR PARSING: The converter with name \'" + this.name + "\' and var \'" + var.name + "\' has a receiver bigger than possible");
                    }
                }
                else ReflectionUtils.setValue(object, eqs.get(0), value, var.format);
            }
		} else {
			// Intermediate segment: an existing nested object is reused, so several vars with the
			// same path prefix write into one object.
			Object objectValue = ReflectionUtils.getObject(object, eqs.get(0));

			//if the value is null create the class with type
			if (objectValue==null) {
				// A missing intermediate object is created from the field's type code and stored
				// before descending, so later vars find it.
				int type = ReflectionUtils.getTypeObjectVar(object, eqs.get(0));
				objectValue = ReflectionUtils.createInstanceClass(type);

				ReflectionUtils.setValue(object, eqs.get(0), objectValue, var.format);
			}

			eqs.remove(0);
			this.assignValueToObject(value, objectValue, eqs, var);
		}
	}
	
	/**
	 * Turns comma-separated param indices such as '0,2' into the matching param objects, skipping
	 * indices past the end.
	 */
	private List<Object> getListSenders(String senders) {
		List<Object> listSenders = new ArrayList<Object>();

		List<String> numSenders = new ArrayList<String>(Arrays.asList(senders.split(",")));
		for (String sender : numSenders)
			if (paramsClass.size()>Integer.parseInt(sender))
				listSenders.add(paramsClass.get(Integer.parseInt(sender)));

		return listSenders;
	}
	
	/**
	 * Collects every var whose first name segment matches the input key ignoring case, so one key
	 * can feed several vars. A dotted name descends into map or list values through the
	 * two-argument getVar; otherwise the raw value is paired with a copy of the var.
	 */
	private List<Pair<Object, MapConverterVar>> getVar(Object value, String name) {
		List<Pair<Object, MapConverterVar>> varsReturn = new ArrayList<Pair<Object, MapConverterVar>>();

		for (MapConverterVar var : listVars) {
			if (var.name!=null && var.name.length()>0) {
				String[] aVar = this.getPointSplit(var.name);

				String var0 = aVar[0];

				// A trailing [n] on the first segment, as in items[2], selects list element n when
				// descending; a non-numeric index is logged and 0 is kept.
				int var0ArrayNum = 0;
				if (var0.charAt(var0.length()-1)==']') {
					String[] aVarArray = var0.substring(0, var0.length()-1).split("\\[");
					if (aVarArray.length>1) {
						var0 = aVarArray[0];
						try {
							var0ArrayNum = Integer.parseInt(aVarArray[1]);
						} catch (Exception e) {
							ACML.d("The variale " + var0 + " in converter \'" + this.name + "\' has incorrect array format");
						}
					}
				}

				if (var0.equalsIgnoreCase(name)) {
					if (aVar.length>1 && (value instanceof Map || value instanceof ArrayList || value instanceof List)) {
						MapConverterVar varCloned = var.clone();
						// Strips the first segment and its dot from the name; re-escaping dots to
						// {@.} makes the length match the escaped text stored in var.name.
						varCloned.name = var.name.substring(aVar[0].replace(".", "{@.}").length()+1);
						varCloned.positionArray = var0ArrayNum;

						varsReturn.add(this.getVar(value, varCloned));
					} else {
						varsReturn.add(new Pair<Object, MapConverterVar>(value, var.clone()));
					}
				}
			}
		}

		return varsReturn;
	}

	/**
	 * Walks value along var.name: from a map it takes the first segment's key with a
	 * case-sensitive get, from a list the element at positionArray. It recurses while path remains
	 * and the next value is a map or list, returning the final value with var, or the last value
	 * reached with a null var when the path breaks off, which getConversion skips.
	 */
	private Pair<Object, MapConverterVar> getVar(Object value, MapConverterVar var) {
		String[] aVar = this.getPointSplit(var.name);

		String var0 = aVar[0];
		int var0ArrayNum = 0;
		if (var0.charAt(var0.length()-1)==']') {
			String[] aVarArray = var0.substring(0, var0.length()-1).split("\\[");
			if (aVarArray.length>1) {
				var0 = aVarArray[0];
				try {
					var0ArrayNum = Integer.parseInt(aVarArray[1]);
				} catch (Exception e) {
					ACML.d("The variale " + var0 + " in converter \'" + this.name + "\' has incorrect array format");
				}
			}
		}

		Object nextValue = null;
		if (value instanceof Map) nextValue = ((Map)value).get(var0);
		else if (value instanceof ArrayList || value instanceof List) {
			if (((List)value).size()>var.positionArray)
				nextValue = ((List)value).get(var.positionArray);
		}

		// Example: name address[1].city on a map holding address as a list takes that list with
		// positionArray 1; the list step keeps the name city and picks element 1; on that map the
		// lookup of city ends the walk.
		if ((aVar.length>1 || !(value instanceof Map)) && nextValue != null && (nextValue instanceof Map || nextValue instanceof ArrayList || nextValue instanceof List)) {
			// Only map steps consume a name segment; a list step keeps the name and just selects
			// the element.
			if (value instanceof Map) var.name = var.name.substring(aVar[0].replace(".", "{@.}").length()+1);
			var.positionArray = var0ArrayNum;

			return this.getVar(nextValue, var);
		} else {
			if (nextValue != null)
				return new Pair<Object, MapConverterVar>(nextValue, var);
			else return new Pair<Object, MapConverterVar>(value, null);
		}
		
	}

	/**
	 * Splits on dots while keeping {@.} as a literal dot inside a segment: 'a{@.}b.c' gives 'a.b'
	 * and 'c'.
	 */
	private String[] getPointSplit(String text) {
		String[] splitPoints = text.replace("{@.}", "{@point}").split("\\.");
		for (int i=0; i<splitPoints.length; i++)
			splitPoints[i] = splitPoints[i].replace("{@point}", ".");

		return splitPoints;
	}
	
	/**
	 * Deep-copies the vars so getConverter can add extends and directTranslate vars to a clone
	 * without touching the cached template; the per-conversion param lists are left unset.
	 */
	@Override
	public MapConverter clone() {
		MapConverter converter = new MapConverter();
		converter.name = this.name;
		converter.classHeader = this.classHeader;
		converter.params = this.params;
        converter.extend = this.extend;
		converter.directTranslate = this.directTranslate;
		converter.listVars = new ArrayList<MapConverterVar>();

		for (MapConverterVar var : this.listVars)
			converter.listVars.add(var.clone());

		return converter;
	}

	private List<Object> getConversion(Map<String, Object> dict) {
		return this.getConversion(dict, null);
	}

	/**
	 * Builds the param objects, routes each input entry to its vars and writes them, then returns
	 * the param objects in params order. A var with senders hands its nested map to the var.type
	 * converter together with the named params of this converter, so that converter writes
	 * straight into these objects and its returned list is discarded.
	 */
	public List<Object> getConversion(Map<String, Object> dict, List<Object> senders) {
		if (dict==null) {
			ACML.e("You are trying to convert a dict null");
			return null;
		}
		// Null when any param class can't be instantiated.
		if (!this.generateParamsClass(senders)) return null;

		for (Map.Entry<String, Object> keyValue : dict.entrySet()) {
			List<Pair<Object, MapConverterVar>> values = this.getVar(keyValue.getValue(), keyValue.getKey());

			for (Pair<Object, MapConverterVar> value : values) {
                if (value.second!=null) {

                    if (value.second.senders==null)
                        this.assignValueToVar(value.first, value.second);
                    else {
                        Object valueDict = value.first;
                        MapConverterVar var = value.second;

                        MapConverter converter = MapConverter.getConverter((InputStream) null, var.type);
                        if (converter!=null) {
                            // Senders here are simple class names matched against this converter's
                            // params, unlike the index lists read by getListSenders.
                            List<Object> oSenders = this.getObjectsFromName(var.senders, this.paramsClass);

                            if (valueDict instanceof Map)
                                converter.getConversion((Map<String, Object>) valueDict, oSenders);
                            else ACML.d("WARNING converter: The var \'" + var.name + "\' in converter \'" + this.name + "\' didn\'t receive an object");
                        } else ACML.d("WARNING converter: The converter with name \'" + var.type + "\' in converter \'" + this.name + "\' doesn\'t exist");
                    }
                }
            }
		}

		//return the result of conversion
		return this.paramsClass;
	}

	/**
	 * For each trimmed name, takes the first object whose simple class name matches ignoring case;
	 * unmatched names are logged and skipped, so the result can be shorter, and its order follows
	 * sNames.
	 */
	private List<Object> getObjectsFromName(String sNames, List<Object> listObjects) {
		List<Object> oObjects = new ArrayList<Object>();
		String[] aNames = sNames.split("\\,");

		for (String sName : aNames) {
			sName = sName.trim();

			boolean found = false;
			for (Object obj : listObjects)
				if (obj.getClass().getSimpleName().equalsIgnoreCase(sName)) {
					oObjects.add(obj);
					found = true;
					break;
				}

			if (!found) ACML.d("WARNING converter: The sender \'" + sName + "\' in converter \'" + this.name + "\' was not found as a parameter");
		}

		return oObjects;
	}
	
	/**
	 * Convenience overloads without senders; each one ends in the list-based version below.
	 */
	public static List<Object> getConversionClass(InputStream is, 
			Map<String, Object> dict) {
        return getConversionClass(is, dict, null);
    }

    public static List<Object> getConversionClass(List<MapConverter> list,
                                                  Map<String, Object> dict) {
        return getConversionClass(list, dict, null);
    }

    public static List<Object> getConversionClass(InputStream is,
												  Map<String, Object> dict, List<Object> senders) {
		List<MapConverter> list = MapConverter.getConverters(is);
		return MapConverter.getConversionClass(list, dict, senders);
    }

    /**
     * The input's top-level key names the converter and its value is the map to convert. Only the
     * first entry with a known converter is converted; unknown keys are logged and skipped, and
     * null comes back when none matches or dict is empty.
     */
    public static List<Object> getConversionClass(List<MapConverter> list,
                                                  Map<String, Object> dict, List<Object> senders){
		for (Map.Entry<String, Object> keyValue : dict.entrySet()) {
			MapConverter converter = MapConverter.getConverter(list, keyValue.getKey());
			if (converter!=null)
				return converter.getConversion((Map<String, Object>)keyValue.getValue(), senders);
			ACML.e("ERROR PARSING: Converter with name \'" + keyValue.getKey() + "\' was not found");
		}
		
		return null;
	}

	/**
	 * Reads the value a var maps to; the eq path needs at least Param.field, otherwise it warns
	 * and returns null.
	 */
	private Object getEquivalent(MapConverterVar var) {
		List<String> eqs = new ArrayList<String>(Arrays.asList(var.eq.split("\\.")));
		Object object = this.getObject(eqs.get(0));
		Object obj;
		if (eqs.size()>1 && object!=null) {
			eqs.remove(0);
			obj = this.getEquivalent(var, eqs, object);
		}
        else {
            ACML.d("WARNING PARSING: Converter with name \'" + this.name + "\' has the param \'" + var.name + "\' with wrong equivalent: \'" + var.eq + "\'");
            obj = null;
        }
		return obj;
	}
	
	/**
	 * Follows the remaining eq segments by reflection. At the last one, a var with no type or with
	 * int, float, double or String returns the raw field; any other type names a converter, which
	 * turns the field object, or each element of a list field, back into a map.
	 */
	private Object getEquivalent(MapConverterVar var, List<String> eqs, Object object) {
		Object obj;
		if (eqs.size()==1) {
			//case var is typed with another converter
			if (!(var.type==null || var.type.length()<=0 || var.type.equalsIgnoreCase("int") || var.type.equalsIgnoreCase("float") ||
					var.type.equalsIgnoreCase("double") || var.type.equalsIgnoreCase("String")
			)) {
				Object objectRef = ReflectionUtils.getValue(object, eqs.get(0));
                int typeObject = ReflectionUtils.getTypeObject(objectRef);
				// Null references and objects of type codes 2, 3 or 4 yield no value, so
				// getInversionDict leaves the var out.
				if (objectRef==null || typeObject==2 || typeObject==3 || typeObject==4) {
					obj = null;
				} else {
					//type 5 is a list
					if (typeObject==5) {
						List<Object> objList = new ArrayList<Object>();
						for (Object objRef : (List<Object>)objectRef) {
							List<Object> lObjRef = new ArrayList<Object>();
							lObjRef.add(objRef);

							Map<String, Object> o = MapConverter.getInversionDict((InputStream) null, var.type, lObjRef);
							objList.add(o);
						}

						// A list field becomes a list of maps, one per element, each inverted as
						// that converter's only param.
						return objList;
					} else {
						List<Object> lObjectRef = new ArrayList<Object>();
						lObjectRef.add(objectRef);
						obj = MapConverter.getInversionDict((InputStream) null, var.type, lObjectRef);
					}
				}
			} else obj = ReflectionUtils.getValue(object, eqs.get(0));
		} else {
			Object objectRef = ReflectionUtils.getValue(object, eqs.get(0));
			eqs.remove(0);
			obj = getEquivalent(var, eqs, objectRef);
		}

		return obj;
	}


	
	
	
	
	/**
	 * Inverts a single object given as the converter's only param.
	 */
	public static Map<String, Object> getInversionDictObj(InputStream is, 
			String name, Object oneParam) {
        return getInversionDictObj(MapConverter.getConverters(is), name, oneParam);

    }

    public static Map<String, Object> getInversionDictObj(List<MapConverter> list,
                                                          String name, Object oneParam) {
        List<Object> listParams = new ArrayList<Object>();
        listParams.add(oneParam);

        return getInversionDict(list, name, listParams);
    }

    public static Map<String, Object> getInversionDict(InputStream is, String name,
                                                       List<Object> listParams){
        return getInversionDict(MapConverter.getConverters(is), name, listParams);
    }


    /**
     * Reverses getConversion: listParams fill the params by class, missing ones are created empty,
     * and each var puts its eq value under its dotted name. A var with senders instead inverts the
     * named params with the var.type converter, looked up in the given list, and nests that map
     * under var.name. Vars whose value is null are left out.
     */
    public static Map<String, Object> getInversionDict(List<MapConverter> list,
			String name, List<Object> listParams){
        MapConverter converter = MapConverter.getConverter(list, name);
        if (converter==null || !converter.generateParamsClass(listParams)) {
			ACML.e("Converter with name \'" + name + "\' doesn't exist or its params are impossible to create");
			return null;
		}

        Map<String, Object> dictVirtual = new HashMap<String, Object>();

		for (MapConverterVar var : converter.listVars) {
			if (var.senders!=null) {
                List<Object> oSenders = converter.getObjectsFromName(var.senders, listParams);
                Map<String,Object> dataSenders = getInversionDict(list, var.type, oSenders);
                if (dataSenders != null) MapConverter.putMapValue(dictVirtual, var.name, dataSenders);
            } else
                if (var.eq != null) {
                    Object data = converter.getEquivalent(var);
                    if (data != null) MapConverter.putMapValue(dictVirtual, var.name, data);
                }
		}


		// Example: converter user with classHeader true returns a map whose only key user holds
		// the built map.
		if (converter.classHeader) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(name, dictVirtual);
            return map;
        }
		else return dictVirtual;
	}

    /**
     * Creates nested maps for dotted names: 'address.city' puts data under address then city,
     * merging into an existing address map. If address already holds a non-map, the value is
     * dropped with a warning; a repeated plain name overwrites the earlier value.
     */
    private static void putMapValue(Map<String, Object> map, String name, Object data) {
        String[] nameSplit = name.split("\\.");
        if (nameSplit.length>1) {
            if (map.containsKey(nameSplit[0])) {
                if (map.get(nameSplit[0]) instanceof Map) {
                    MapConverter.putMapValue((Map<String, Object>) map.get(nameSplit[0]), name.substring(nameSplit[0].length()+1), data);
                } else {
                    ACML.d("WARNING: There is a converter with a variable called \'" + name + "\' duplicated and with different level");
                }
            }
            else {
                Map<String, Object> mapName = new HashMap<String, Object>();
                MapConverter.putMapValue(mapName, name.substring(nameSplit[0].length()+1), data);
                map.put(nameSplit[0], mapName);
            }
        } else map.put(name, data);

    }

	/**
	 * One mapping between a key path in the input map and a field path in the param objects.
	 */
	private static class MapConverterVar {
		/**
		 * Dotted path into the input map; {@.} escapes a literal dot and a [n] suffix picks a list
		 * element.
		 */
		protected String name;

	    /**
	     * Dotted path ParamSimpleName.field.subfield into the param objects.
	     */
	    protected String eq;
	    /**
	     * Index into a nested converter's result list to store; -1 means unset.
	     */
	    protected int receiver = -1;
	    /**
	     * Comma-separated simple class names of params handed to the var.type converter.
	     */
	    protected String senders;
	    /**
	     * Converter name for nested maps and list elements, or a target type for getValueObject;
	     * int, float, double and String mark plain values when inverting.
	     */
	    protected String type;
	    /**
	     * Passed along with scalar writes to ReflectionUtils.setValue.
	     */
	    protected String format;

	    /**
	     * List index used while getVar descends, taken from the [n] suffix of the segment before.
	     */
	    protected int positionArray = 0;

	    @Override
	    public MapConverterVar clone() {
	    	MapConverterVar var = new MapConverterVar();
	    	var.name = this.name;
	    	var.eq = this.eq;
			var.receiver = this.receiver;
			var.senders = this.senders;
			var.type = this.type;
			var.format = this.format;
			var.positionArray = this.positionArray;

	    	return var;
	    }
	}
}
