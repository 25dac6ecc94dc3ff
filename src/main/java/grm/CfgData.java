/*
 * Offers loadFromXml and saveToXml, both with empty bodies that change nothing.
 */
package grm;

public class CfgData
{
    public void loadFromXml()
    {
    }
    public void saveToXml()
    {
    }
}
