/*
 * Passes an offices response through unchanged after a null check. validate throws on a null
 * argument, naming the parameter "data", and otherwise returns that same instance.
 */
package es.quavivik.movilidadEOL.domain.offices;

import es.quavivik.movilidadEOL.data.models.offices.NEOLOfficesResponse;

import kotlin.jvm.internal.Intrinsics;

public final class OfficesResponseMapper {
  public static final OfficesResponseMapper Instance = new OfficesResponseMapper();

  private OfficesResponseMapper() {
  }

  public final NEOLOfficesResponse validate(NEOLOfficesResponse data) {
    Intrinsics.checkNotNullParameter(data, "data");
    return data;
  }
}
