package es.quavivik.movilidadEOL.data.models;

/**
 * Petición sin parámetros propios
 */
public final class NEOLEmptyRequest extends NEOLBaseRequest {

    /**
     * Adds no fields; only the default channel from the base constructor is sent.
     */
    public NEOLEmptyRequest () {
        super ();
    }
}
