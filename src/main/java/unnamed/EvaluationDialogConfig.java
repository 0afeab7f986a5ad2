package unnamed;

import android.content.Context;

/**
 * Evaluation dialog display parameters.
 */
public class EvaluationDialogConfig {

    /**
     * Sentinel that MiddleAdController compares by identity, and all of its fields are null.
     */
    static EvaluationDialogConfig DEFAULT = new EvaluationDialogConfig();

    /**
     * Display message/content.
     */
    public CharSequence message;

    /**
     * Accept/Continue label.
     */
    public CharSequence evalLabel;

    /**
     * Never label.
     */
    public CharSequence neverLabel;

    /**
     * Later label.
     */
    public CharSequence laterLabel;

    /**
     * @param context the context
     * @return an evaluation dialog config for the application context
     */
    public static EvaluationDialogConfig create(Context context) {
        // Each call returns a new instance, never DEFAULT, so a config from create() enables the
        // evaluation dialog.
        EvaluationDialogConfig config = new EvaluationDialogConfig();
        config.message = context.getString(StringResourceIds.appeval_message);
        config.evalLabel = context.getString(StringResourceIds.appeval_eval);
        config.neverLabel = context.getString(StringResourceIds.appeval_never);
        config.laterLabel = context.getString(StringResourceIds.appeval_later);
        return config;
    }

    /**
     * @return the default configuration indicating that the dialog is disabled
     */
    public static EvaluationDialogConfig getDefault() {
        return DEFAULT;
    }

}
