#!/usr/bin/env python3
"""Makes the placeholder expansion (OBB) file that the splash screen looks for.

The splash (SplashActivity.startDownload, app/obb/ObbConfig.isObbPresent) goes on to login only
when main.<obbVersion>.<package>.obb lies in the app's OBB folder (context.getObbDir()) or its
files folder, with exactly ObbConfig.obbSize bytes; otherwise it starts a download. The images
are read from that file, a zip, by entry name (AppUtils.getMainZipFile). This script writes such
a zip with small solid-colour PNG placeholders, each showing its own name, under the names the
code loads, and pads it with a stored entry to the exact size. Nothing is downloaded.

    python3 stubs/gameserver/make_obb.py OUT_DIR [--size N] [--version V] [--package P]
        [--responses stubs/gameserver/responses] [--name ENTRY ...]

The defaults match ObbConfig as it stands (obbVersion 13114600, obbSize 60645011, package
net.drasato.pocketkingdom). Village building images are also taken from the village response
files (buildings[].stage/img give village/stage_<stage>/<img>.png), and the great people's from
every other "img" name in them (great_people/xhdpi/<img>, as the avatar picker, the profile, the
simulator's generals and MeldeNorView load them). The responses folder is read with its subfolders.
"""
import argparse
import glob
import hashlib
import io
import json
import os
import struct
import zipfile
import zlib

# Images the code loads from the expansion file by a fixed name.
FIXED_NAMES = [
    "water/water_eu.png",
    "water/water_cartoon.png",
    "global_map/map_bgr.jpg",
    "global_map/user-75x75.jpg",
    "global_map/user-50x50.png",
    "global_map/wonders/closeBut.png",
    "global_map/boards/img_map_tooltip.png",
    "global_map/box/img_map_goldmine_full.png",
    "global_map/exclusive_zones/img_global_map_selection_9x9_tiled.png",
    "global_map/exclusive_zones/img_global_map_selection_9x9_personal_tiled.png",
    "animations/action/flag-attack.png",
    "animations/action/flag-attack-nomad.png",
    "animations/action/flag-attack-defence.png",
    "animations/action/flag-gold.png",
]
# Unit images (AppUtils.loadUnitImage) and the backgrounds of their types (BitmapUtils.getUnitBackground),
# in one dpi folder: the resolver falls back to whichever folder holds the image.
FIXED_NAMES += ["units/mdpi/img_i%s.png" % code for code in "p1 s1 m1 k1 c1 ks ct p2 s2 m2 k2 c2 c4 p3 s3 m3 k3 c3".split()]
FIXED_NAMES += ["units/mdpi/bgr_%s.png" % kind for kind in ("common", "heavy", "elite")]

# 3x5 pixel glyphs, rows top to bottom, "#" = ink.
FONT = {
    "A": ["###", "#.#", "###", "#.#", "#.#"], "B": ["##.", "#.#", "##.", "#.#", "##."],
    "C": ["###", "#..", "#..", "#..", "###"], "D": ["##.", "#.#", "#.#", "#.#", "##."],
    "E": ["###", "#..", "##.", "#..", "###"], "F": ["###", "#..", "##.", "#..", "#.."],
    "G": ["###", "#..", "#.#", "#.#", "###"], "H": ["#.#", "#.#", "###", "#.#", "#.#"],
    "I": ["###", ".#.", ".#.", ".#.", "###"], "J": ["..#", "..#", "..#", "#.#", "###"],
    "K": ["#.#", "#.#", "##.", "#.#", "#.#"], "L": ["#..", "#..", "#..", "#..", "###"],
    "M": ["#.#", "###", "###", "#.#", "#.#"], "N": ["##.", "#.#", "#.#", "#.#", "#.#"],
    "O": ["###", "#.#", "#.#", "#.#", "###"], "P": ["###", "#.#", "###", "#..", "#.."],
    "Q": ["###", "#.#", "#.#", "###", "..#"], "R": ["##.", "#.#", "##.", "#.#", "#.#"],
    "S": ["###", "#..", "###", "..#", "###"], "T": ["###", ".#.", ".#.", ".#.", ".#."],
    "U": ["#.#", "#.#", "#.#", "#.#", "###"], "V": ["#.#", "#.#", "#.#", "#.#", ".#."],
    "W": ["#.#", "#.#", "###", "###", "#.#"], "X": ["#.#", "#.#", ".#.", "#.#", "#.#"],
    "Y": ["#.#", "#.#", ".#.", ".#.", ".#."], "Z": ["###", "..#", ".#.", "#..", "###"],
    "0": ["###", "#.#", "#.#", "#.#", "###"], "1": [".#.", "##.", ".#.", ".#.", "###"],
    "2": ["###", "..#", "###", "#..", "###"], "3": ["###", "..#", "###", "..#", "###"],
    "4": ["#.#", "#.#", "###", "..#", "..#"], "5": ["###", "#..", "###", "..#", "###"],
    "6": ["###", "#..", "###", "#.#", "###"], "7": ["###", "..#", "..#", "..#", "..#"],
    "8": ["###", "#.#", "###", "#.#", "###"], "9": ["###", "#.#", "###", "..#", "###"],
    "_": ["...", "...", "...", "...", "###"], "-": ["...", "...", "###", "...", "..."],
    ".": ["...", "...", "...", "...", ".#."], " ": ["...", "...", "...", "...", "..."],
}


def png(width, height, pixels):
    """pixels: list of rows of (r, g, b) tuples."""
    raw = b"".join(b"\x00" + bytes(c for px in row for c in px) for row in pixels)

    def chunk(kind, data):
        body = kind + data
        return struct.pack(">I", len(data)) + body + struct.pack(">I", zlib.crc32(body) & 0xffffffff)

    return (b"\x89PNG\r\n\x1a\n"
            + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw, 9))
            + chunk(b"IEND", b""))


def placeholder(name, width=96, height=48, scale=2):
    """A solid rectangle in a colour of its own with the entry's base name written on it."""
    digest = hashlib.md5(name.encode()).digest()
    colour = tuple(64 + b % 160 for b in digest[:3])
    ink = (255, 255, 255) if sum(colour) < 400 else (0, 0, 0)
    pixels = [[colour] * width for _ in range(height)]
    text = os.path.splitext(os.path.basename(name))[0].upper()
    per_line = (width - 4) // (4 * scale)
    lines = [text[i:i + per_line] for i in range(0, len(text), per_line)][: (height - 4) // (6 * scale)]
    for li, line in enumerate(lines):
        for ci, ch in enumerate(line):
            glyph = FONT.get(ch, FONT["."])
            for gy, row in enumerate(glyph):
                for gx, cell in enumerate(row):
                    if cell == "#":
                        for dy in range(scale):
                            for dx in range(scale):
                                x = 2 + (ci * 4 + gx) * scale + dx
                                y = 2 + (li * 6 + gy) * scale + dy
                                pixels[y][x] = ink
    return png(width, height, pixels)


def response_data(responses):
    for path in sorted(glob.glob(os.path.join(responses, "**", "*.json"), recursive=True)):
        with open(path) as f:
            yield json.load(f).get("data") or {}


def village_names(answers):
    names = []
    for data in answers:
        for building in data.get("buildings") or []:
            if "stage" in building and "img" in building:
                names.append("village/stage_%s/%s.png" % (building["stage"], building["img"]))
    return names


def great_people_names(answers):
    """Each "img" that is a name, not an address, outside the village buildings and the holdings
    (whose governors' are great people's)."""
    names = []

    def walk(node, key=None):
        if isinstance(node, dict):
            for k, value in node.items():
                if k == "img" and isinstance(value, str) and "/" not in value and key not in ("buildings", "holdings"):
                    names.append("great_people/xhdpi/" + value)
                walk(value, k)
        elif isinstance(node, list):
            for item in node:
                walk(item, key)

    for data in answers:
        walk(data)
    return names


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    parser = argparse.ArgumentParser(description=__doc__, formatter_class=argparse.RawDescriptionHelpFormatter)
    parser.add_argument("out_dir")
    parser.add_argument("--size", type=int, default=60645011)
    parser.add_argument("--version", type=int, default=13114600)
    parser.add_argument("--package", default="net.drasato.pocketkingdom")
    parser.add_argument("--responses", default=os.path.join(here, "responses"))
    parser.add_argument("--name", action="append", default=[])
    args = parser.parse_args()

    names = []
    answers = list(response_data(args.responses))
    for name in FIXED_NAMES + village_names(answers) + great_people_names(answers) + args.name:
        if name not in names:
            names.append(name)

    def build(padding):
        buffer = io.BytesIO()
        with zipfile.ZipFile(buffer, "w", zipfile.ZIP_STORED) as z:
            for name in names:
                z.writestr(name, placeholder(name))
            if padding is not None:
                z.writestr("padding.bin", bytes(padding))
        return buffer.getvalue()

    # Stored entries: the padding entry adds its data plus a local header (30 + name) and a
    # central directory record (46 + name).
    base = len(build(None))
    padding = args.size - base - (30 + 46 + 2 * len("padding.bin"))
    if padding < 0:
        raise SystemExit("size %d is smaller than the images (%d bytes)" % (args.size, base))
    data = build(padding)
    if len(data) != args.size:
        raise SystemExit("could not reach %d bytes (got %d)" % (args.size, len(data)))

    os.makedirs(args.out_dir, exist_ok=True)
    out = os.path.join(args.out_dir, "main.%d.%s.obb" % (args.version, args.package))
    with open(out, "wb") as f:
        f.write(data)
    print("%s: %d bytes, %d images" % (out, len(data), len(names)))


if __name__ == "__main__":
    main()
