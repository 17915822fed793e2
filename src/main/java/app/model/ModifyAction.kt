/*
 * Holds three edit actions, ENABLE, UPDATE and DELETE, each with a fixed index.
 */
package app.model

enum class ModifyAction(val index: Int) {
    ENABLE(0),
    UPDATE(1),
    DELETE(2);
}
