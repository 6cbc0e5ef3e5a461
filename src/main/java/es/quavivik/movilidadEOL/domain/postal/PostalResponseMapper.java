/*
 * Passes an address match through unchanged. validate throws if data is null, naming the parameter
 * "data", and otherwise returns the same object.
 */
package es.quavivik.movilidadEOL.domain.postal;

import es.quavivik.movilidadEOL.data.models.address.AddressMatch;

import kotlin.jvm.internal.Intrinsics;

public final class PostalResponseMapper
{
  public static final PostalResponseMapper Instance = new PostalResponseMapper();

  private PostalResponseMapper()
  {
  }
  
  public final AddressMatch validate(AddressMatch data)
  {
    Intrinsics.checkNotNullParameter(data, "data");
    return data;
  }
}
