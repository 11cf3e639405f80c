/*
 * Second empty StaticInitGuard implementation, also instantiated by StaticInitGuard.initialize().
 */
package mirezo;

class InitStubTwo<T> implements StaticInitGuard<T> {}
