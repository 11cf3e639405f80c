package mirezo;

public interface StaticInitGuard<T> {
  public static final boolean initialized = initialize();
  
  // Instantiates the implementing classes when the interface is initialized
  public static boolean initialize() {
    // Creating an instance loads and initializes each stub class.
    new InitStubOne<Object>();
    new InitStubTwo<Object>();
    return true;
  }
}
