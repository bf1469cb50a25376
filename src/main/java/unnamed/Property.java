/*
 * Describes one member of a class, backed by an accessor method, a field or both, and reads,
 * writes and looks up annotations through it. Whenever a method is present it takes precedence,
 * and the field is only a fallback. Instances sort by name through Comparable.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class Property implements Comparable {
   
    @Override
    public int compareTo(Object o) 
    {
    	// The argument is cast to Property, so comparing against any other type throws
    	// ClassCastException.
    	return this.compareByName((Property)o);
    }
	
    public Property(String name, Class<?> declaringClass, Class<?> type, Type genericType, Method method, Field field)
    {
        this.name = name;
        this.declaringClass = declaringClass;
        this.type = type;
        this.genericType = genericType;
        this.method = method;
        this.field = field;
        // Access checks are switched off here once, so later getValue and setValue calls can reach
        // private members.
        if (method != null)
        	method.setAccessible(true);
        if (field != null)
        	field.setAccessible(true);
    }
    
    public Property(String name, Method method, Field field)
    {
    	this.name = name;
    	this.method = method;
    	this.field = field;
        if (method != null)
        	method.setAccessible(true);
        if (field != null)
        	field.setAccessible(true);
    	
    	if (method != null)
    	{
    		// Exactly one parameter marks the method as a setter and the type is taken from that
    		// parameter; any other count, zero included, is treated as a getter using the return
    		// type.
    		if (method.getParameterTypes().length == 1)
    		{
    			// setter
    			this.type = method.getParameterTypes()[0];
    			this.genericType = method.getGenericParameterTypes()[0]; 
    		}
    		else
    		{
    			// getter
    			this.type = method.getReturnType();
    			this.genericType = method.getGenericReturnType();
    		}
    		this.declaringClass = method.getDeclaringClass();
    	}
    	else
    	{
			// With no method the field must be given, or this line throws NullPointerException.
			this.type = field.getType();
			this.genericType = field.getGenericType(); 
			this.declaringClass = field.getDeclaringClass();
    	}
    }
    
    public String toString()
    {
    	return name;
    }

    public Class<?> getDeclaringClass()
    {
        return declaringClass;
    }
    
    public Class<?> getType()
    {
        return type;
    }
    
    public Type getGenericType()
    {
        return genericType;
    }
    
    public String getName()
    {
        return name;
    }
    
    public Method getMethod()
    {
    	return method;
    }
    
    public Field getField()
    {
    	return field;
    }
    
    public int compareByName(Property other)
    {
    	return this.name.compareTo(other.name);
    }
    
    public <T extends Annotation> T getAnnotation(Class<T> annotationClazz)
    {
    	Annotation a = null;
    	if (method != null) 
    		a = method.getAnnotation(annotationClazz);
    	if (a == null && field != null)
    		a = field.getAnnotation(annotationClazz);
        return (T) a;
    }
    
    public Object getValue(Object src) throws IllegalAccessException, InvocationTargetException
    {
    	// The method is invoked with no arguments, so only a getter works here; a setter would
    	// make invoke throw IllegalArgumentException.
    	if (method != null)
    		return method.invoke(src);
		else
			return field.get(src);
    }
    
    public void setValue(Object dst, Object v) throws IllegalAccessException, InvocationTargetException
    {
    	// The value is wrapped in a one-element array so invoke passes it as the single setter
    	// argument.
    	if (method != null)
    		method.invoke(dst, new Object[] {v});
		else
			field.set(dst, v);
    }
    
    public void setAccessible(boolean b)
    {
    	if (method != null)
    		method.setAccessible(b);
		else
			field.setAccessible(b);
    }

    private final String name;
    private final Class<?> declaringClass;
    private final Class<?> type;
    private final Type genericType;
    private final Method method;
    private final Field field;
}
