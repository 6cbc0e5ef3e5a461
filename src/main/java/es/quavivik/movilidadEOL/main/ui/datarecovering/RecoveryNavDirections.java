/*
 * Builds Navigation component actions for the recovery flow, where actionChangeUser sends a flowId
 * to action_change_user and changePassword sends a token and a flowId to change_password. Each
 * action rejects null arguments in its constructor, keeps them in a map keyed by argument name,
 * and copies them into a new Bundle whenever getArguments is called. equals and hashCode compare
 * the stored strings and the action id, so two actions built from equal strings are equal.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

public class RecoveryNavDirections {
    public static ActionChangeUser actionChangeUser(String flowId) {
        return new ActionChangeUser(flowId);
    }

    public static ChangePassword changePassword(String token, String flowId) {
        return new ChangePassword(token, flowId);
    }

    public static class ActionChangeUser implements NavDirections {
        /**
         * Raw map from argument name to String, written only by the constructor, so after
         * construction it always holds flowId.
         */
        private final HashMap arguments;

        public ActionChangeUser(String flowId) {
            this.arguments = new HashMap();
            // Rejecting null here means getFlowId never returns null on a built instance and
            // getArguments always puts flowId into the bundle.
            if (flowId == null) {
                throw new IllegalArgumentException("Argument \"flowId\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("flowId", flowId);
            }
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on each call, so a caller can change it without affecting this
            // action.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("flowId")) {
                String value = (String)this.arguments.get("flowId");
                bundle.putString("flowId", value);
            }

            return bundle;
        }

        @Override
        public int getActionId() {
            // Resource id of the navigation action, and it also takes part in equals and hashCode.
            return R.id.action_change_user;
        }

        public String getFlowId() {
            return (String)this.arguments.get("flowId");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && RecoveryNavDirections.ActionChangeUser.class == object.getClass()) {
                RecoveryNavDirections.ActionChangeUser that = (RecoveryNavDirections.ActionChangeUser)object;
                // Key presence is compared first, then the values with null-safe equality, and
                // last the action id.
                if (this.arguments.containsKey("flowId") != that.arguments.containsKey("flowId")) {
                    return false;
                } else {
                    if (this.getFlowId() != null) {
                        if (!this.getFlowId().equals(that.getFlowId())) {
                            return false;
                        }
                    } else if (that.getFlowId() != null) {
                        return false;
                    }

                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            int hash;
            if (this.getFlowId() != null) {
                hash = this.getFlowId().hashCode();
            } else {
                hash = 0;
            }

            // With flowId "a" (hash 97) this gives (31 + 97) * 31 = 3968 plus the action id, which
            // keeps equal actions at equal hashes.
            return (result * 31 + hash) * 31 + this.getActionId();
        }

        public String toString() {
            return "ActionChangeUser(actionId=" + this.getActionId() + "){flowId=" + this.getFlowId() + "}";
        }
    }

    public static class ChangePassword implements NavDirections {
        private final HashMap arguments;

        public ChangePassword(String token, String flowId) {
            this.arguments = new HashMap();
            // token is checked before flowId, so when both are null the exception names token, and
            // no instance is returned if either check fails.
            if (token == null) {
                throw new IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("token", token);
                if (flowId == null) {
                    throw new IllegalArgumentException("Argument \"flowId\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("flowId", flowId);
                }
            }
        }

        @Override
        public Bundle getArguments() {
            // One local is reused for both values, and each key is copied only when present, which
            // is always the case after the constructor succeeds.
            Bundle bundle = new Bundle();
            String value;
            if (this.arguments.containsKey("token")) {
                value = (String)this.arguments.get("token");
                bundle.putString("token", value);
            }

            if (this.arguments.containsKey("flowId")) {
                value = (String)this.arguments.get("flowId");
                bundle.putString("flowId", value);
            }

            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.change_password;
        }

        public String getFlowId() {
            return (String)this.arguments.get("flowId");
        }

        public String getToken() {
            return (String)this.arguments.get("token");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && RecoveryNavDirections.ChangePassword.class == object.getClass()) {
                RecoveryNavDirections.ChangePassword that = (RecoveryNavDirections.ChangePassword)object;
                // Compares token and then flowId, each by key presence and then null-safe
                // equality, and finally the action id.
                if (this.arguments.containsKey("token") != that.arguments.containsKey("token")) {
                    return false;
                } else {
                    if (this.getToken() != null) {
                        if (!this.getToken().equals(that.getToken())) {
                            return false;
                        }
                    } else if (that.getToken() != null) {
                        return false;
                    }

                    if (this.arguments.containsKey("flowId") != that.arguments.containsKey("flowId")) {
                        return false;
                    } else {
                        if (this.getFlowId() != null) {
                            if (!this.getFlowId().equals(that.getFlowId())) {
                                return false;
                            }
                        } else if (that.getFlowId() != null) {
                            return false;
                        }

                        return this.getActionId() == that.getActionId();
                    }
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            int hash;
            if (this.getToken() != null) {
                hash = this.getToken().hashCode();
            } else {
                hash = 0;
            }

            // The whole method equals ((31 + tokenHash) * 31 + flowIdHash) * 31 + actionId; for
            // token "a" and flowId "b" (hashes 97 and 98) that is (3968 + 98) * 31 = 126046 plus
            // the action id.
            result = (result * 31 + hash) * 31;
            if (this.getFlowId() != null) {
                hash = this.getFlowId().hashCode();
            } else {
                hash = 0;
            }

            return (result + hash) * 31 + this.getActionId();
        }

        public String toString() {
            return "ChangePassword(actionId=" + this.getActionId() + "){token=" + this.getToken() + ", flowId=" + this.getFlowId() + "}";
        }
    }
}
