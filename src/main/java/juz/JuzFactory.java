package juz;

import app.repository.AppConfigBundle;
import app.survey.SurveyEligibilityChecker;
import app.survey.SurveyPrefetcher;
import app.survey.SurveyRefresher;
import app.survey.SurveyUrlFetcher;

import javax.inject.Provider;

// A provider of the object graph (app/di) over the surveys' config bundle; the kind selects the survey's step
// (SurveyViewModel's last four arguments). Written from AppComponent2's use.
public final class JuzFactory implements dagger.internal.Factory {
    public final Provider provider;
    public final int kind;

    public JuzFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 24:
                return new SurveyEligibilityChecker((AppConfigBundle) this.provider.get());
            case 25:
                return new SurveyUrlFetcher((AppConfigBundle) this.provider.get());
            case 26:
                return new SurveyRefresher((AppConfigBundle) this.provider.get());
            case 27:
                return new SurveyPrefetcher((AppConfigBundle) this.provider.get());
            default:
                throw new IllegalStateException("JuzFactory: no kind " + this.kind);
        }
    }
}
