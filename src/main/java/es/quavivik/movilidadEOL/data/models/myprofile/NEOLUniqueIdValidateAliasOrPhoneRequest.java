/*
 * Request body combining a flow id, a phone object and an email, sent as "flowId", "phone" and
 * "email". All constructors reach the three-argument form, which passes "EAPP" to the base request
 * before storing the three values.
 */
package es.quavivik.movilidadEOL.data.models.myprofile;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;
import es.quavivik.movilidadEOL.data.models.register.NEOLPhone;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NEOLUniqueIdValidateAliasOrPhoneRequest extends NEOLBaseRequest {
    @SerializedName("email")
    private final String email;
    @SerializedName("flowId")
    private final String flowId;
    @SerializedName("phone")
    private final NEOLPhone phone;

    /**
     * Mask 7 sets bits 1, 2 and 4, which null flowId, phone and email in turn.
     */
    public NEOLUniqueIdValidateAliasOrPhoneRequest() {
        this(null, null, null, 7, null);
    }

    public NEOLUniqueIdValidateAliasOrPhoneRequest(String flowId, NEOLPhone phone, String email) {
        super("EAPP");
        this.flowId = flowId;
        this.phone = phone;
        this.email = email;
    }

    public NEOLUniqueIdValidateAliasOrPhoneRequest(String flowId, NEOLPhone phone, String email, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : flowId, (mask & 2) != 0 ? null : phone, (mask & 4) != 0 ? null : email);
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFlowId() {
        return this.flowId;
    }

    public final NEOLPhone getPhone() {
        return this.phone;
    }
}
