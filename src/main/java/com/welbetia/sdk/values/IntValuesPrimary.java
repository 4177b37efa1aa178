/*
 * Declares a read-only contract of forty-six parameterless getters that each return an int. It
 * holds no constants or default methods, so any implementer must supply every value itself, and
 * nothing here sets, checks or relates the values to one another.
 */
package com.welbetia.sdk.values;

/**
 * Callers that depend only on this interface are unaffected by how values are stored, but adding a
 * getter forces every implementing class to change.
 */
public interface IntValuesPrimary {
    int getValueA();
    int getValueB();
    int getValueC();
    int getValueE();
    int getValueF();
    int getValueG();
    int getValueH();
    int getValueJ();
    int getValueK();
    int getValueL();
    int getValueM();
    int getValueN();
    int getValueP();
    int getValueQ();
    int getValueR();
    int getValueT();
    int getValueU();
    int getValueW();
    int getValueX();
    int getValueY();
    int getValueZ();
    int getValueLowerA();
    int getValueB0();
    int getValueLowerC();
    int getValueC0();
    int getValueLowerD();
    int getValueD0();
    int getValueLowerE();
    int getValueLowerF();
    int getValueLowerG();
    int getValueLowerH();
    int getValueLowerI();
    int getValueLowerJ();
    int getValueLowerK();
    int getValueLowerL();
    int getValueLowerM();
    int getValueLowerN();
    int getValueLowerP();
    int getValueLowerQ();
    int getValueLowerS();
    int getValueLowerT();
    int getValueLowerU();
    int getValueLowerW();
    int getValueLowerX();
    int getValueLowerY();
    int getValueLowerZ();

}
