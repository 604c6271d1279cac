/*
 * Empty deprecated class that holds no state and offers no behaviour.
 */
package my.utm.fs.core.mgj.model.impl;

@Deprecated
public class FsEmolumentInfo
{
}
