/*
 * Empty StaticInitGuard implementation, instantiated by StaticInitGuard.initialize().
 */
package mirezo;

class InitStubOne<T> implements StaticInitGuard<T> {}
