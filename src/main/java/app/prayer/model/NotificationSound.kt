/*
 * Holds a notification sound's name and its mutable selected flag.
 */
package prayer.model

data class NotificationSound(val soundName:String,
                             var isSelected:Boolean)
