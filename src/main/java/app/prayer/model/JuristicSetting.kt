/*
 * Holds a juristic option's name and its mutable selected flag.
 */
package prayer.model

data class JuristicSetting(val juristicName:String,
                           var isSelected:Boolean)
