package model

// A page of the qibla's instructions: its number, picture and text.
data class ButtonClickListener(val id: Int, val icon: Int, val title: Int)
