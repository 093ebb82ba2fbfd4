package app.audio

// The reciters of the audio, by their id; value is the text stored for them.
enum class Reciter(val id: Int) {
    NONE(-1),
    ENGLISH(0),
    ABDUL_BASIT_MURATTAL(1),
    ABDUL_BASIT_MUJAWWAD(2),
    MUHAMMAD_AL_MINSHAWI(3),
    GHAMADI(4),
    HANI_RIFAI(5),
    MAHER_AL_MUAIQLY(6),
    MUHAMMAD_AYYOUB(7),
    MISHARY_RASHID_ALAFASY(8),
    ABU_BAKR_AL_SHATRI(9);

    val value: String get() = name
}
