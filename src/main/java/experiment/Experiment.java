package experiment;

import c.c.d.a1;
import c.c.d.t0;
import c.c.d.z;

public final class Experiment extends z<Experiment, Experiment.Builder> implements t0 {
    private static final Experiment DEFAULT_INSTANCE;
    private static volatile a1<Experiment> PARSER;
    // Read by the protobuf runtime through the field name given in the message info.
    private String experimentId_ = "";

    public static final class Builder extends z.a<Experiment, Builder> implements t0 {
        private Builder() {
            super(Experiment.DEFAULT_INSTANCE);
        }
    }

    static {
        Experiment defaultInstance = new Experiment();
        DEFAULT_INSTANCE = defaultInstance;
        z.E(Experiment.class, defaultInstance);
    }

    private Experiment() {
    }

    @Override
    protected final Object r(z.f_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Experiment();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return z.z(DEFAULT_INSTANCE, "", new Object[]{"experimentId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                a1<Experiment> parser = PARSER;
                if (parser == null) {
                    synchronized (Experiment.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new z.b_2<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
