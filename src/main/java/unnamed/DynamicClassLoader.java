/*
 * Defines classes from raw bytes under one shared protection domain and looks up names through the
 * calling thread's current context loader. The domain is fetched once, in a privileged block, when
 * the class is initialised.
 */
package unnamed;

import java.security.AccessController;
import java.security.ProtectionDomain;

public class DynamicClassLoader extends ClassLoader
{
  private static ProtectionDomain protectionDomain = (ProtectionDomain)AccessController.doPrivileged(new ProtectionDomainAction());

  public DynamicClassLoader()
  {
    super(Thread.currentThread().getContextClassLoader());
  }

  public Class<?> defineWithDomain(String name, byte[] bytes, int offset, int length)
  {
    return defineClass(name, bytes, offset, length, protectionDomain);
  }

  public static Class<?> loadContextClass(String name)
  {
    try
    {
      Class<?> loadedClass = Thread.currentThread().getContextClassLoader().loadClass(name);
      return loadedClass;
    }
    catch (ClassNotFoundException e)
    {
    }
    // Reached only after the ClassNotFoundException is swallowed, so callers see a fastjson
    // JSONException carrying the requested name instead.
    throw new com.alibaba.fastjson.JSONException("class nout found : " + name);
  }

  // True when the class has a loader outside the context loader's parent chain.
  public static boolean isForeignLoader(Class<?> type)
  {
    boolean foreign = false;
    ClassLoader typeLoader = type.getClassLoader();
    // A null loader means the bootstrap loader, so core classes such as String give false without
    // walking the chain.
    if (typeLoader != null)
    {
      for (ClassLoader contextLoader = Thread.currentThread().getContextClassLoader(); contextLoader != null; contextLoader = contextLoader.getParent())
      {
        if (contextLoader == typeLoader)
          return foreign;
      }
      foreign = true;
    }
    return foreign;
  }
}
