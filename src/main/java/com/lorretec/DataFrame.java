/*
 * Data frame whose integer opcode picks the frame type: 1 is continuous, 2 is text, and any other
 * value is binary.
 */
package com.lorretec;

public final class DataFrame extends FrameBase {

	public final int opcode;

	public DataFrame(int opcode) {
		super(opcode == 1 ? Opcode.CONTINUOUS :
						opcode == 2 ? Opcode.TEXT : Opcode.BINARY, 1);
		this.opcode = opcode;
	}

	@Override
	public final void validate() throws InvalidFrameException {
		// Text frames get the base checks plus a UTF-8 check on the payload, failing with code
		// 1007; all other opcodes get only the base checks.
		switch (opcode) {
			case 2:
				super.validate();
				if (!Utf8Validator.isValid(payload)) {
					throw new InvalidFrameException(
							1007,
							"Received text is no valid utf8 string!"
					);
				}
				break;
			default:
				super.validate();
				break;
		}
	}
}
