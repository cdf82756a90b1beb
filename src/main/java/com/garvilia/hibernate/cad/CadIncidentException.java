/*
 * Checked exception the CAD data layer uses to wrap failures reported by the command handler.
 */
package com.garvilia.hibernate.cad;

public class CadIncidentException extends Exception
{
    public CadIncidentException()
    {
    }

    public CadIncidentException(String s)
    {
        super(s);
    }

    public CadIncidentException(Exception e)
    {
        super(e);
    }
}
