/*
 * Thread factory that gives every thread it creates the same fixed name.
 */
package e.a.a;

import java.util.concurrent.ThreadFactory;

public class d implements ThreadFactory {
  public d(e_2.a builder) {

  }

  @Override public Thread newThread(Runnable runnable) {
    return new Thread(runnable, "Apollo Dispatcher");
  }
}
