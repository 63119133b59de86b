/*
 * Generic single-method callback that hands one event of type T to its implementer.
 */
package com.selrolor.service;

public interface EventCallback<T> {

    void onEvent(T event);

}
