/*
 * One method that releases what an object holds; ComponentManager implements it.
 */
package com.raldador.templatesdk.re.core;

public interface Destroyable {
    void destroy();
}
