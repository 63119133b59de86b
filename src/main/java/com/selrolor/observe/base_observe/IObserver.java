/*
 * Callback receiving pushed data together with its action code and a status code.
 */
package com.selrolor.observe.base_observe;

public interface IObserver<T> {
    void onChange(T data, int actionCode, int statusCode);
}
