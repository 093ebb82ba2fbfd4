package app.survey

import app.events.Command

// Marks the survey's popup as closed (SurveyPrefetcher).
class SurveyPopupClosedRequest : Command
