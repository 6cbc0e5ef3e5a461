package es.quavivik.movilidadEOL.general.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import es.quavivik.movilidadEOL.general.L;

/*
 *************************************************************************************************************************
 *	
 *							TODO: Test unitario
 *	   
 *	Clase para realizar determinadas comprobaciones de campos o parse
 * 
 *************************************************************************************************************************
 */
/**
 * Clase para realizar determinadas comprobaciones de campos o parse de cierto tipo a otros
 */
public class CheckUtils {
	
	/**
	 * -1 is also returned for the valid text "-1", so callers cannot tell it apart from a failure.
	 */
	public static final int getInt(String v){
		return getInt(v, -1);
	}
	
	public static final int getInt(String v, int iError){
		try{
			// A null string also raises NumberFormatException, so null returns the default value.
			iError = Integer.parseInt(v);
		}
		catch (NumberFormatException nfe){
			L.d("NumberFormatException parsing to Int: " + v);
		}
		
		return iError;
	}
	
	public static final long getLong(String v){
		return getLong(v, -1);
	}
	
	/**
	 * The fallback is an int that is widened to long.
	 */
	public static final long getLong(String v, int lError){
		long l = lError;
		try{
			l = Long.parseLong(v);
		}
		catch (NumberFormatException nfe){
			L.d("NumberFormatException parsing to Long: " + v);
		}
		
		return l;
	}
	
	public static final float getFloat(String v){
		return getFloat(v, -1);
	}
	
	public static final float getFloat(String v, int fError){
		float f = fError;
		try{
			f = Float.parseFloat(v);
		}
		catch (NumberFormatException nfe){
			L.d("NumberFormatException parsing to Float: " + v);
		}
		catch (NullPointerException npe){
			L.d("NullPointerException parsing to Float: " + v);
		}
		
		return f;
	}
	
	public static final double getDouble(String v){
		return getDouble(v, -1);
	}
	
	/**
	 * Parse failures return the given value without logging.
	 */
	public static final double getDouble(String v, double iError){
		try{
			iError = Double.parseDouble(v);
		}
		catch (NumberFormatException nfe){
			// ignore, the error value is returned
		}
		catch (NullPointerException npe){
			// ignore, the error value is returned
		}
		
		return iError;
	}

	/**
	 * Comprueba si algo es un numero de telefono de 9 numeros y empieza por 6
	 * @param telephone - number to check if it is a phone number
	 * @return true if telephone is o number, false in another caso
	 */
	public static boolean isTelephoneNumber(String telephone){
		boolean bTelephone = false;
		
		// Accepts exactly 9 characters that start with '6' and are all digits. For example,
		// "612345678" passes and "712345678" fails.
		if (telephone.length() != 9){
			return false;
		}
		
		char cArray[] = telephone.toCharArray();
		if (cArray[0] != '6'){
			return false;
		}
		
		try{
			for (char c: cArray){
				Integer.parseInt(""+c);
			}
			bTelephone = true;
		}catch(Exception e){
			bTelephone = false;
		}
		
		return bTelephone;
	}
	
	/**
	 * Checks if a string is an email. It only takes care of having a @ and a . afterwards
	 * @param mailAdress - string to consider
	 * @return true if it looks an email, false if not
	 */
	public static boolean isEMail(String mailAdress){		
        if (!mailAdress.contains("@")){
            return false;
        }
        final int iIndexOfAt = mailAdress.indexOf('@'); 
        String sAfterAt = mailAdress.substring(iIndexOfAt);
        
        return sAfterAt.contains(".");
	}
	
	public static boolean isNumberMinSize(String number, int minSize){
		boolean bMinSize = false;
		
		// Each character must parse as a digit. An empty string passes when minSize is 0.
		if (number.length() < minSize){
			return false;
		}
		
		char cArray[] = number.toCharArray();
		
		try{
			for (char c: cArray){
				Integer.parseInt(""+c);
			}
			bMinSize = true;
		}catch(Exception e){
			bMinSize = false;
		}
		
		return bMinSize;
	}

	/**
	 * Comprueba si un paquete determinado estas instalado en el telefono. 
	 * @param ctx Contexto
	 * @param packageName Nombre del paquete/plugin
	 * @return true si esta instalado
	 */
	public static boolean isPackageInstalled(Context ctx, String packageName) {
		boolean bInstalled = false;
		// A null or empty name returns false without querying the PackageManager.
		if (packageName != null && !"".equalsIgnoreCase(packageName)) {
			try {
				PackageInfo pI = ctx.getPackageManager().getPackageInfo(packageName, 
				                                                    PackageManager.MATCH_DEFAULT_ONLY);
				if (pI != null){
					L.d("Version de Tick2go isntalada: " + pI.versionName);
					bInstalled = true;
				}
			} 
			catch (PackageManager.NameNotFoundException nnfe) {
				L.d("Exception getting package: " + packageName + ": " + nnfe.toString());
			}
		}
		
		return bInstalled;
	}
	
}
