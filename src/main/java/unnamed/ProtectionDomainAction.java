package unnamed;

import java.security.PrivilegedAction;

/**
 * Looks up the protection domain of DynamicClassLoader, for the classes it defines.
 */
class ProtectionDomainAction implements PrivilegedAction<Object>
{
  @Override
  public Object run()
  {
    return DynamicClassLoader.class.getProtectionDomain();
  }
}
