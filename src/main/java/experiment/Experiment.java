/*
 * Protobuf lite message carrying one string field, experimentId_, whose default is the empty
 * string. A static initialiser creates the default instance and registers it with
 * GeneratedMessageLite. dynamicMethod answers the runtime's requests for new instances, builders,
 * message info, the default instance and the parser.
 */
package experiment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Experiment extends GeneratedMessageLite<Experiment, Experiment.Builder> implements MessageLiteOrBuilder {
    private static final Experiment DEFAULT_INSTANCE;
    /**
     * Volatile so that the lazily created parser in dynamicMethod is published to other threads
     * without every read taking the lock.
     */
    private static volatile Parser<Experiment> PARSER;
    // Read by the protobuf runtime through the field name given in the message info.
    private String experimentId_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<Experiment, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Experiment.DEFAULT_INSTANCE);
        }
    }

    static {
        // DEFAULT_INSTANCE is set here, and Builder's constructor reads it, so it exists before
        // any builder is made.
        Experiment defaultInstance = new Experiment();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Experiment.class, defaultInstance);
    }

    private Experiment() {
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Experiment();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"experimentId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked: the unlocked read serves the common case, and the second read
                // under the class lock keeps two threads from both creating a parser.
                Parser<Experiment> parser = PARSER;
                if (parser == null) {
                    synchronized (Experiment.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1, so the message counts as initialised whatever its field value.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
