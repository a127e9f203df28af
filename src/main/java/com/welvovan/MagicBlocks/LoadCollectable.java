/*
 * Declares a separately named subtype of CreateTexture with unchanged behaviour.
 */
package com.welvovan.MagicBlocks;

import framework.iyana.CreateTexture;

public class LoadCollectable extends CreateTexture{
}
