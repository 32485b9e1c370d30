/*
 * Adds or removes one EventListener in MessageCenter for each field declared on ResponseCodes,
 * reading each field's value by reflection as an Int event id.
 */
package com.video.lizhi.utils

import com.nextjoy.library.core.event.MessageCenter
import com.nextjoy.library.core.event.EventListener
import com.video.lizhi.common.ResponseCodes

class EvtRunManager {
    companion object {
        // Registers the listener for every event id declared as a field of ResponseCodes
        fun startEvent(eventListener : EventListener){

            // declaredFields includes private fields, so isAccessible is set before each read.
            var mirrors = ResponseCodes::class.java.declaredFields
            for(i in mirrors.indices ){
                var values = mirrors[i]
                values.isAccessible = true
                try {
                    // A field that can't be read or isn't an Int throws, is printed, and is
                    // skipped; the loop goes on with the next field.
                    var value = mirrors[i].get(ResponseCodes::class.java) as Int
                    MessageCenter.getInstance().addEventListener(value,eventListener)
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }
        }
        // Unregisters the listener from every event id declared as a field of ResponseCodes
        fun delect(eventListener : EventListener){
            // Walks the same fields as startEvent, so the same listener is removed from each id
            // that startEvent added it to.
            var mirrors = ResponseCodes::class.java.declaredFields
            for(i in mirrors.indices ){
                var values = mirrors[i]
                values.isAccessible = true
                try {
                    var value = mirrors[i].get(ResponseCodes::class.java) as Int
                    MessageCenter.getInstance().removeEventListener(value,eventListener)
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }
        }
    }
}
