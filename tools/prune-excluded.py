#!/usr/bin/env python3
"""prune-excluded.py [--reset] [--retry PATH...] [--dir REPO]
Keeps build-excluded.txt such that `mvn -o compile` passes: compiles, and adds every file that has a
compile error to the list (with its first error as the reason), until the build passes.
--reset: start from an empty list (tries every file again).  --retry P...: drop these paths (relative
to src/main/java, or a prefix ending in /) from the list first.  Logs: /tmp/prune-<repo>-N.log"""
import re, subprocess, sys, os
args = sys.argv[1:]
repo = os.getcwd()
if '--dir' in args:
    i = args.index('--dir'); repo = args[i+1]; del args[i:i+2]
reset = '--reset' in args
retry = [a for a in args if not a.startswith('--')]
os.chdir(repo)
tag = os.path.basename(repo.rstrip('/'))
lst = 'build-excluded.txt'
def load():
    return [l.rstrip('\n') for l in open(lst) if l.split('#')[0].strip()]
lines = [] if reset else load()
if retry:
    lines = [l for l in lines if not any(l.split('#')[0].strip() == r or (r.endswith('/') and l.startswith(r)) for r in retry)]
open(lst, 'w').write(''.join(l + '\n' for l in sorted(set(lines))))
src = re.escape(os.path.join(repo, 'target/src/'))
for it in range(60):
    r = subprocess.run(['mvn', '-B', '-ntp', '-o', 'clean', 'compile'], capture_output=True, text=True)
    out = r.stdout
    open(f'/tmp/prune-{tag}-{it}.log', 'w').write(out)
    errs = {}
    for m in re.finditer(r'^\[ERROR\] file://' + src + r'(\S+?):\d+:\d+ (.*)$', out, re.M):
        errs.setdefault(m.group(1), m.group(2))
    for m in re.finditer(r'^\[ERROR\] ' + src + r'(\S+?):\[\d+,\d+\] (.*)$', out, re.M):
        errs.setdefault(m.group(1), m.group(2))
    print(it, 'rc', r.returncode, 'files with errors', len(errs), flush=True)
    if r.returncode == 0:
        break
    if not errs:
        print(out[-4000:]); sys.exit(1)
    have = {l.split('#')[0].strip() for l in load()}
    with open(lst, 'a') as f:
        for p, msg in sorted(errs.items()):
            if p not in have:
                f.write(f"{p}  # {msg.replace('#', '').strip()[:110]}\n")
lines = load()
open(lst, 'w').write(''.join(l + '\n' for l in sorted(set(lines))))
print('excluded', len(lines))
