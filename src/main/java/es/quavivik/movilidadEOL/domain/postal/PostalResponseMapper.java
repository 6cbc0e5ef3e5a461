package es.quavivik.movilidadEOL.domain.postal;

import es.quavivik.movilidadEOL.data.models.address.AddressMatch;

import h.z.d.j_2;

public final class PostalResponseMapper
{
  public static final PostalResponseMapper Instance = new PostalResponseMapper();

  private PostalResponseMapper()
  {
  }
  
  /**
   * Returns the same AddressMatch it receives, not a copy, so callers share it.
   */
  public final AddressMatch validate(AddressMatch data)
  {
    j_2.d(data, "data");
    return data;
  }
}
