package es.quavivik.movilidadEOL.domain.version;

import h.z.c.a;
import h.z.d.k_2;

final class InstanceFactory extends k_2<VersionCheckRepository> implements a<VersionCheckRepository> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    InstanceFactory() {
        super(0);
    }

    @Override
    public final VersionCheckRepository invoke() {
        return new VersionCheckRepository();
    }
}
