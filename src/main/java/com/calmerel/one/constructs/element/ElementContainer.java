/*
 * Pairs an alias string with an Element in a mutable holder; both are set in the constructor and
 * can be replaced through setters.
 */
package com.calmerel.one.constructs.element;

public class ElementContainer {

    public ElementContainer(String alias, Element element){
        this.alias = alias;
        this.element = element;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }

    protected String alias;
    protected Element element;
}
