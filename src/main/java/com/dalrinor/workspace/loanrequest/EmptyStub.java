/*
 * Package-private class with no fields or methods.
 */
package com.dalrinor.workspace.loanrequest;

class EmptyStub {
}
