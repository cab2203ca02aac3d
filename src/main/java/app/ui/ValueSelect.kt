/*
 * Returns ifTrue only when cond is true; null counts as false.
 */
package app.ui

fun <T> matchValue(cond: Boolean?, ifTrue: T, ifFalse: T): T{
    return if(cond == true) ifTrue else ifFalse
}
