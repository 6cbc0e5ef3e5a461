/*
 * Models one node of a contact-area tree. Gson reads it from JSON through the @SerializedName
 * keys, and Android passes it between components as a Parcelable. Each node holds four strings and
 * a list of child nodes of the same type. writeToParcel and the Parcel constructor therefore
 * recurse through the children via CREATOR, and both must keep the field order nombre,
 * descripcion, tipo, contacto, elementos.
 */
package es.quavivik.movilidadEOL.data.models.contactUs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class NEOLContactAreas implements Parcelable {

  @SerializedName(value = "nombre")
  private final String nombre;
  @SerializedName(value = "descripcion")
  private final String descripcion;
  @SerializedName(value = "tipo")
  private final String tipo;
  @SerializedName(value = "contacto")
  private final String contacto;
  @SerializedName(value = "elementos")
  private final List<NEOLContactAreas> elementos;

  public NEOLContactAreas(String nombre, String descripcion, String tipo, String contacto,
      List<NEOLContactAreas> elementos) {
    this.nombre = nombre;
    this.descripcion = descripcion;
    this.tipo = tipo;
    this.contacto = contacto;
    this.elementos = elementos;
  }

  /**
   * Java evaluates the arguments left to right, so the four strings come off the parcel in field
   * order before the child list is rebuilt through CREATOR.
   */
  public NEOLContactAreas(Parcel in) {
    this(in.readString(), in.readString(), in.readString(), in.readString(),
        in.createTypedArrayList(CREATOR));
  }

  public static final Creator CREATOR = new Creator();

  public static final class Creator implements Parcelable.Creator<NEOLContactAreas> {
    private Creator() {}

    @Override
    public NEOLContactAreas createFromParcel(Parcel in) {
      return new NEOLContactAreas(in);
    }

    @Override
    public NEOLContactAreas[] newArray(int size) {
      return new NEOLContactAreas[size];
    }
  }

  public final String getContacto() {
    return contacto;
  }

  public final String getDescripcion() {
    return descripcion;
  }

  public final List<NEOLContactAreas> getElementos() {
    return elementos;
  }

  public final String getNombre() {
    return nombre;
  }

  public final String getTipo() {
    return tipo;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.nombre);
    parcel.writeString(this.descripcion);
    parcel.writeString(this.tipo);
    parcel.writeString(this.contacto);
    // writeTypedList writes each child through its own writeToParcel, so nested levels go out
    // depth first; a null list is written as a count of -1 and createTypedArrayList turns it back
    // into null.
    parcel.writeTypedList(this.elementos);
  }

}
