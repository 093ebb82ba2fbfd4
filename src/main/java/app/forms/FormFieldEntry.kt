/*
 * Value type pairing a field's possibly null text with a completion flag.
 */
package app.forms

data class FormFieldEntry(val value: String?, val isComplete: Boolean)
