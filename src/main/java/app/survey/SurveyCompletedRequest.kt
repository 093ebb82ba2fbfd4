package app.survey

import app.events.Command

// Marks the survey as completed (SurveyRefresher).
class SurveyCompletedRequest : Command
