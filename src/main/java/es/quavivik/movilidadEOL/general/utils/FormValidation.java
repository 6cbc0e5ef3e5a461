package es.quavivik.movilidadEOL.general.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import es.quavivik.movilidadEOL.R;

/*
 *************************************************************************************************************************
 *	
 *	Utilidades varias para comprobación de correos o números de teléfono introducidos en la aplicación, 
 *	y evitar al máximo los errores
 * 
 *************************************************************************************************************************
 */
public class FormValidation {

	/**
	 * Upper bound only. Ten characters pass, eleven fail, and an empty field passes.
	 */
	private static final int MAX_CHARACTERS_PASSWORD = 10;
	/**
	 * These colors stay 0 and context stays null until init runs. Every turn* method depends on
	 * them.
	 */
	private static int red;
	private static int gray;
	private static int mediumBlue;
	private static int grayReading;
	private static Context context;
	
	public static void init(Context context){
		red = context.getResources().getColor(R.color.red);
		gray = context.getResources().getColor(R.color.veryDarkGray);
		mediumBlue = context.getResources().getColor(R.color.mediumBlue);
		
		grayReading = context.getResources().getColor(R.color.grayIntegratorEditText);
		
		// Holds the given context statically. Background changes load their drawables from it.
		FormValidation.context = context;
	}

	/**
	 * Comprueba si el campo está relleno o no
	 */
	public static boolean isEmpty(EditText field){
		// Spaces alone count as empty.
		return field.getText().toString().trim().length() == 0;
	}
	
	public static boolean isEmpty(TextView field){
		return field.getText().toString().trim().length() == 0;
	}

	/**
	 * Comprueba la validez del correo electrónico introducido en un EditText
	 *  Cambia a rojo el texto si es incorrecto 
	 * @return true si el correo es valido, de lo contrario false 
	 */
	public static boolean mailIsCorrect(EditText mail){
		// The trimmed text must match the platform email pattern. On failure the text and
		// background turn red. This never turns a valid field back to gray, so the caller must
		// reset the color.
		boolean correct=true;

		if (!Patterns.EMAIL_ADDRESS.matcher(mail.getText().toString().trim()).matches()){			
			FormValidation.turnRed(mail);
			correct=false;
		}

		return correct;  

	}

	
	public static boolean phoneIsCorrect(EditText phone){
		boolean correct=true;

		// Unlike the email check, the text is not trimmed before matching.
		if (!Patterns.PHONE.matcher(phone.getText()).matches()){			
			turnRed(phone);
			correct = false;
		} 

		return correct;  

	}
	

	/**
	 * Comprueba la validez del correo electrónico introducido en un EditText
	 * @param changeBackground indica si debe cambiarse el fondo del EditText o no
	 * @return true si el correo es valido, de lo contrario false 
	 */
	public static boolean mailIsCorrect(EditText mail, boolean changeBackground){
		boolean correct=true;

		if (!Patterns.EMAIL_ADDRESS.matcher(mail.getText().toString().trim()).matches()){			
			// With changeBackground false, only the text color changes.
			FormValidation.turnRed(mail, changeBackground);
			correct=false;
		}

		return correct;  

	}


	/**
	 * Comprueba que la contraseña introducida tiene un número correcto de caracteres
	 * Cambia a rojo el texto si es incorrecto
	 * @return true si el número de caracteres es correcto, de lo contrario false
	 */
	public static boolean passwordIsCorrect(EditText password){
		boolean correct=true;

		if(password.getText().length() > MAX_CHARACTERS_PASSWORD){
			FormValidation.turnRed(password);
			correct=false;
		}   

		return correct;
	}


	/**
	 * Comprueba si los dos EditText indicados o bien ambos están rellenos o ambos están vacíos
	 * Si alguno de los dos está vacío marca cuál es y lo pone en rojo 
	 * @return true si ambos están rellenos o ninguno, false en cualquier otro caso
	 */
	public static boolean bothAreFilled(EditText field1, EditText field2){
		boolean correct=true;

		// Lengths are not trimmed here, so a field with only spaces counts as filled. Only the
		// empty field of the pair turns red.
		if (field1.getText().length() != 0 && field2.getText().length() == 0 ){
			FormValidation.turnRed(field2);
			correct = false;
		}
		else if (field1.getText().length() == 0 && field2.getText().length() != 0){
			FormValidation.turnRed(field1);
			correct = false;
		}

		return correct;  
	}
	
	/**
	 * Comprueba si el valoe indicado en ambos EditText es el mismo o bien, de lo contrario, pone en rojo al segundo EditText indicado
	 * Si los campos están vacíos se considera que son iguales y no se cambia el color de ninguno de ellos
	 * @return true si ambos campos indicados tienen el mismo valor (para String), false en cualquier otro caso
	 */
	public static boolean isRepeated(EditText field1, EditText field2){
		boolean correct=true;

		// Both values are trimmed before comparing, and the comparison is case-sensitive. Only the
		// second field is marked.
		if (!field1.getText().toString().trim().equals(field2.getText().toString().trim())){
			FormValidation.turnRed(field2);
			correct = false;
		}
		
		return correct;  
	}
	

	/**
	 * Pone a rojo el EditText indicado
	 */
	@SuppressWarnings("deprecation")
	private static void turnRed(EditText field){
		field.setTextColor(red);
		FormValidation.setBackground(field, context.getResources().getDrawable(R.drawable.apptheme_textfield_red_activated_holo_light));
	}
	
	/**
	 * Pone a rojo el EditText indicado
	 * @param changeBackground indica si se cambia también el fondo o solo el color del texto
	 */
	private static void turnRed(EditText field, boolean changeBackground){
		if (changeBackground){
			turnRed(field);
		}
		else {
			field.setTextColor(red);
		}
	}
	
	/**
	 * Pone a gris el EditText indicado
	 */
	@SuppressWarnings("deprecation")
	public static void turnGray(EditText field){
		field.setTextColor(gray);
		FormValidation.setBackground(field, context.getResources().getDrawable(R.drawable.apptheme_edit_text_holo_light));
	}
	
	/**
	 * Pone a gris el EditText indicado
	 * @param changeBackground indica si se cambia también el fondo o solo el color del texto
	 */
	public static void turnGray(EditText field, boolean changeBackground){
		if (changeBackground){
			turnGray(field);
		}
		else {
			field.setTextColor(gray);
		}
	}
	
	/**
	 * Pone a gris-lectura el EditText indicado
	 */
	@SuppressWarnings("deprecation")
	public static void turnGrayReading(EditText field){
		field.setTextColor(grayReading);
		FormValidation.setBackground(field, context.getResources().getDrawable(R.drawable.apptheme_edit_text_holo_light));
	}
	
	/**
	 * Pone a gris-lectura el EditText indicado
	 * @param changeBackground indica si se cambia también el fondo o solo el color del texto
	 */
	public static void turnGrayReading(EditText field, boolean changeBackground){
		if (changeBackground){
			turnGrayReading(field);
		}
		else {
			field.setTextColor(grayReading);
		}
	}
	
	/**
	 * Pone a azul-medio el EditText indicado
	 */
	@SuppressWarnings("deprecation")
	public static void turnMediumBlue(EditText field){
		field.setTextColor(mediumBlue);
		FormValidation.setBackground(field, context.getResources().getDrawable(R.drawable.apptheme_edit_text_holo_light));
	}
	
	/**
	 * Pone a azul-medio el EditText indicado
	 * @param changeBackground indica si se cambia también el fondo o solo el color del texto
	 */
	public static void turnMediumBlue(EditText field, boolean changeBackground){
		if (changeBackground){
			turnMediumBlue(field);
		}
		else {
			field.setTextColor(mediumBlue);
		}
	}
	
	/**
	 * Comprueba si el Drawable se asigna con setBackgroundDrawable o bien si
	 * se debe usar setBackground dependiendo del Build.VERSION.SDK_INT
	 */
	@TargetApi(16)
	private static void setBackground(EditText field, Drawable background){
		// setBackground exists only from API 16. Older versions use the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < 16){
			field.setBackgroundDrawable(background);
		} else{
			field.setBackground(background);
		}
	}
	
}
