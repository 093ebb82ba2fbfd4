/*
 * Provides call-level defaults: loading the class runs a static block that checks an environment
 * setting, and the class exposes one shared option keyed "internal-stub-type".
 */
package call;

import common.TranslationSwitchMap;

import app.dialog.BoolToggleTwoContinuation;

import java.util.logging.Logger;

public abstract class CallDefaults {

    static {
        // The logger is looked up but not stored.
        Logger.getLogger(CallDefaults.class.getName());
        // The reject-runnable setting is read but its value is not kept.
        if (!BoolToggleTwoContinuation.isNullOrEmpty(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"))) {
            Boolean.parseBoolean(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"));
        }
    }

    public static final TranslationSwitchMap stubType = new TranslationSwitchMap("internal-stub-type", 12, (byte) 0);

}
