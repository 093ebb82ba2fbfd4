package app.mediaplayer.session

// Which of the two recitations of a verse a queue item is (the session skips the second one on skip).
enum class LanguageSlot {
    FIRST_LANGUAGE,
    SECOND_LANGUAGE,
}
